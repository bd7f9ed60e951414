package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Ac3Util;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.ts.Ac3Reader;
import androidx.media3.extractor.ts.TsPayloadReader;
import java.io.IOException;

/**
 * Detects and reads a raw AC-3 stream. sniff() looks for sync words after any ID3 tags, and read() passes
 * up to 2786 bytes per call to reader.
 */
public final class Ac3Extractor implements Extractor {

    public final Ac3Reader reader = new Ac3Reader("audio/ac3");
    public final ParsableByteArray buffer = new ParsableByteArray(2786);
    public boolean outputStarted;

    public Ac3Extractor() {}

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        TsPayloadReader.TrackIdGenerator trackOutputProvider = new TsPayloadReader.TrackIdGenerator(0, 1);
        reader.createTracks(extractorOutput, trackOutputProvider);
        ExtractorOutput output = (ExtractorOutput) extractorOutput;
        output.endTracks();
        output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPosition = 0;
        // Skip any leading ID3 tags
        while (true) {
            byte[] data = scratch.getData();
            ((DefaultExtractorInput) input).peekFully(data, 0, 10, false);
            scratch.setPosition(0);
            // 4801587 is 0x494433, the ASCII bytes "ID3" read as a 24-bit value. Any other value
            // ends the tag scan.
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            // Each tag adds its body length plus its 10-byte header, so startPosition ends on the
            // first byte after all tags.
            startPosition += length + 10;
            ((DefaultExtractorInput) input).advancePeekPosition(length, false);
        }
        ((DefaultExtractorInput) input).resetPeekPosition();
        ((DefaultExtractorInput) input).advancePeekPosition(startPosition, false);

        int headerPosition = startPosition;
        int validFrameCount = 0;
        while (true) {
            ((DefaultExtractorInput) input).peekFully(scratch.getData(), 0, 6, false);
            scratch.setPosition(0);
            int syncword = scratch.readUnsignedShort();

            if (syncword != 2935) { // 2935 = AC-3 sync word
                ((DefaultExtractorInput) input).resetPeekPosition();
                headerPosition++;

                // The sync search gives up once 8192 bytes past the tags have been tried without a
                // match.
                if (headerPosition - startPosition >= 8192) {
                    return false;
                }

                ((DefaultExtractorInput) input).advancePeekPosition(headerPosition, false);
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

            byte[] header = scratch.getData();
            // When the top five bits of byte 5 exceed 10, the 11 bits from bytes 2 and 3 give the
            // size: for example, 383 gives (383+1)*2 = 768 bytes. Otherwise Ac3Util maps the top two
            // and low six bits of byte 4 (its table lookup is private, so the header is handed over).
            int frameSize = header.length < 6 ? -1 : ((header[5] & 0xF8) >> 3) > 10
                    ? ((((header[3] & 0xFF) | ((header[2] & 7) << 8)) + 1) << 1)
                    : Ac3Util.parseAc3SyncframeSize(
                            header
                    );

            // A -1 size ends sniffing with a negative result.
            if (frameSize == -1) {
                return false;
            }

            ((DefaultExtractorInput) input).advancePeekPosition(frameSize - 6, false);
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // One read per call. The buffer's capacity and the read length are both 2786.
        int bytesRead = ((DefaultExtractorInput) input).read(buffer.getData(), 0, 2786);
        if (bytesRead == -1) {
            return -1;
        }
        buffer.setPosition(0);
        buffer.setLimit(bytesRead);
        // Only the first read after construction or after seek() starts a packet at time 0.
        if (!outputStarted) {
            reader.packetStarted(0L, TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR);
            outputStarted = true;
        }
        reader.consume(buffer);
        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clears the flag so that the next read() starts a packet again.
        outputStarted = false;
        reader.seek();
    }

    @Override
    public final void release() {}
}
