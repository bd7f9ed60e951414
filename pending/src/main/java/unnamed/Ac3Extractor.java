package unnamed;

/**
 * Detects and reads a raw AC-3 stream. b() looks for sync words after any ID3 tags, and c() passes
 * up to 2786 bytes per call to reader.
 */
public final class Ac3Extractor implements k81 {

    public final j2 reader = new j2("audio/ac3");
    public final c73 buffer = new c73(2786);
    public boolean outputStarted;

    public Ac3Extractor() {}

    @Override
    public final void f(m81 extractorOutput) {
        gz4 trackOutputProvider = new gz4(0, 1);
        reader.g(extractorOutput, trackOutputProvider);
        uj3 output = (uj3) extractorOutput;
        output.c();
        output.r(new eq(-9223372036854775807L));
    }

    @Override
    public final boolean b(l81 input) {
        c73 scratch = new c73(10);
        int startPosition = 0;
        // Skip any leading ID3 tags
        while (true) {
            byte[] data = scratch.a;
            ((cq0) input).s(data, 0, 10, false);
            scratch.M(0);
            // 4801587 is 0x494433, the ASCII bytes "ID3" read as a 24-bit value. Any other value
            // ends the tag scan.
            if (scratch.C() != 4801587) {
                break;
            }
            scratch.N(3);
            int length = scratch.y();
            // Each tag adds its body length plus its 10-byte header, so startPosition ends on the
            // first byte after all tags.
            startPosition += length + 10;
            ((cq0) input).a(length, false);
        }
        ((cq0) input).p = 0;
        ((cq0) input).a(startPosition, false);

        int headerPosition = startPosition;
        int validFrameCount = 0;
        while (true) {
            ((cq0) input).s(scratch.a, 0, 6, false);
            scratch.M(0);
            int syncword = scratch.G();

            if (syncword != 2935) { // 2935 = AC-3 sync word
                ((cq0) input).p = 0;
                headerPosition++;

                // The sync search gives up once 8192 bytes past the tags have been tried without a
                // match.
                if (headerPosition - startPosition >= 8192) {
                    return false;
                }

                ((cq0) input).a(headerPosition, false);
                // A miss restarts the count, so success needs consecutive frames, not four
                // scattered ones.
                validFrameCount = 0;
                continue;
            }

            validFrameCount++;
            // Accepts on the fourth sync word in a row. The first three frames are skipped by
            // their size.
            if (validFrameCount >= 4) {
                return true;
            }

            byte[] header = scratch.a;
            // When the top five bits of byte 5 exceed 10, the 11 bits from bytes 2 and 3 give the
            // size: for example, 383 gives (383+1)*2 = 768 bytes. Otherwise t3.w maps the top two
            // and low six bits of byte 4.
            int frameSize = header.length < 6 ? -1 : ((header[5] & 0xF8) >> 3) > 10
                    ? ((((header[3] & 0xFF) | ((header[2] & 7) << 8)) + 1) << 1)
                    : t3.w(
                            (header[4] & 0xC0) >> 6,
                            (header[4] & 63)
                    );

            // A -1 size ends sniffing with a negative result.
            if (frameSize == -1) {
                return false;
            }

            ((cq0) input).a(frameSize - 6, false);
        }
    }

    @Override
    public final int c(l81 input, xf seekPosition) {
        // One read per call. The buffer's capacity and the read length are both 2786.
        int bytesRead = ((cq0) input).read(buffer.a, 0, 2786);
        if (bytesRead == -1) {
            return -1;
        }
        buffer.M(0);
        buffer.L(bytesRead);
        // Only the first read after construction or after d() resets reader.o to 0.
        if (!outputStarted) {
            reader.o = 0L;
            outputStarted = true;
        }
        reader.c(buffer);
        return 0;
    }

    @Override
    public final void d(long position, long timeUs) {
        // Clears the flag so that the next c() resets reader.o again.
        outputStarted = false;
        reader.a();
    }

    @Override
    public final void a() {}
}
