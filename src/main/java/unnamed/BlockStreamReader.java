/*
 * Reassembles table sections from transport stream packet payloads and passes each complete one to
 * a SectionPayloadReader. The bytes of a section are gathered in headerScratch across calls to
 * consume: first the three header bytes, which give the length and whether a CRC is present, then
 * the rest. While foundValidBlock is true, input is discarded until a packet that starts a payload
 * unit. init and seek set it, and so do a stuffing byte and a failed CRC.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.SectionPayloadReader;
import androidx.media3.extractor.ts.TsPayloadReader;
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator;

public final class BlockStreamReader implements TsPayloadReader {
    public final SectionPayloadReader sink;
    /**
     * Holds the section being built; it starts at 32 bytes and grows to at most 4098, the largest
     * size a 12-bit length allows (4095 + 3).
     */
    public final ParsableByteArray headerScratch = new ParsableByteArray(32);
    public boolean hasCrc;
    public int bytesRead;
    public int blockSize;
    public boolean foundValidBlock = false;

    public BlockStreamReader(SectionPayloadReader streamSink) {
        this.sink = streamSink;
    }

    @Override // androidx.media3.extractor.ts.TsPayloadReader
    public void seek() {
        this.foundValidBlock = true;
    }

    @Override // androidx.media3.extractor.ts.TsPayloadReader
    public void consume(ParsableByteArray buffer, int flags) {
        int sectionStart;
        boolean payloadStart = false;
        // Bit 0 of flags marks a packet that begins a payload unit; only such packets carry the
        // one-byte pointer field read below.
        if ((flags & 1) != 0) {
            payloadStart = true;
        }
        if (payloadStart) {
            int pointerField = buffer.readUnsignedByte();
            // The pointer counts leftover bytes of the previous section. When in sync, those bytes
            // are read as the tail of the current section, so sectionStart is used only to resync.
            sectionStart = buffer.getPosition() + pointerField;
        } else {
            sectionStart = -1;
        }
        if (this.foundValidBlock) {
            if (!payloadStart) {
                return;
            }
            this.foundValidBlock = false;
            buffer.setPosition(sectionStart);
            this.bytesRead = 0;
        }
        while (buffer.bytesLeft() > 0) {
            int readSoFar = this.bytesRead;
            if (readSoFar < 3) {
                if (readSoFar == 0) {
                    int tableId = buffer.readUnsignedByte();
                    // Peeks at the table id and steps back, so the byte is still copied into the
                    // header. The value 255 is stuffing: the rest of the packet is dropped and
                    // reading waits for the next payload start.
                    buffer.setPosition(buffer.getPosition() - 1);
                    if (tableId == 255) {
                        this.foundValidBlock = true;
                        return;
                    }
                }
                int min = Math.min(buffer.bytesLeft(), 3 - this.bytesRead);
                buffer.readBytes(this.headerScratch.getData(), this.bytesRead, min);
                int headerRead = this.bytesRead + min;
                this.bytesRead = headerRead;
                if (headerRead == 3) {
                    this.headerScratch.setPosition(0);
                    this.headerScratch.setLimit(3);
                    this.headerScratch.skipBytes(1);
                    int first = this.headerScratch.readUnsignedByte();
                    int second = this.headerScratch.readUnsignedByte();
                    this.hasCrc = (first & 128) != 0;
                    // 12-bit length field plus the three header bytes
                    this.blockSize = (((first & 15) << 8) | second) + 3;
                    // Example: header bytes 0xB0 0x0D give hasCrc true and blockSize 13 + 3 = 16,
                    // which fits in 32 bytes; a larger size grows the buffer to at least double,
                    // capped at 4098.
                    if (this.headerScratch.getData().length < this.blockSize) {
                        this.headerScratch.ensureCapacity(Math.min(4098, Math.max(this.blockSize, this.headerScratch.getData().length * 2)));
                    }
                }
            } else {
                int toRead = Math.min(buffer.bytesLeft(), this.blockSize - this.bytesRead);
                buffer.readBytes(this.headerScratch.getData(), this.bytesRead, toRead);
                int total = this.bytesRead + toRead;
                this.bytesRead = total;
                int size = this.blockSize;
                if (total == size) {
                    if (this.hasCrc) {
                        // A CRC over the whole section, stored checksum included, comes out zero
                        // when the data is intact; any other result drops the section and waits
                        // for resync. On success the limit hides the four trailing checksum bytes
                        // from the sink.
                        if (Util.crc32(this.headerScratch.getData(), 0, size, -1) != 0) {
                            this.foundValidBlock = true;
                            return;
                        }
                        this.headerScratch.setLimit(this.blockSize - 4);
                    } else {
                        this.headerScratch.setLimit(size);
                    }
                    this.headerScratch.setPosition(0);
                    this.sink.consume(this.headerScratch);
                    // Resetting to 0 lets the loop start another section in the same packet,
                    // checking it for stuffing first.
                    this.bytesRead = 0;
                }
            }
        }
    }

    @Override // androidx.media3.extractor.ts.TsPayloadReader
    public void init(TimestampAdjuster timeOffsetAdjuster, ExtractorOutput trackOutputProvider, TrackIdGenerator streamCallback) {
        this.sink.init(timeOffsetAdjuster, trackOutputProvider, streamCallback);
        this.foundValidBlock = true;
    }
}
