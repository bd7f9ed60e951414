/*
 * Identifies which of three payload formats a paged bitstream carries, then streams its packets
 * into a single output track. sniff, or the first read, calls sniffReader, which peeks at the
 * first page and installs a matching StreamReader. read then moves that reader's state byte
 * through header parsing (0), a skip (1), payload streaming (2) and end of input (3). PageReader
 * holds the current page header and packet: read consumes them and seek clears them. init must run
 * before read, and seek only sets a target granule; the byte position is reported by later read
 * calls.
 */
package unnamed;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.util.Assertions;

public final class BitstreamExtractor implements Extractor {
    public OutputTracks output;
    /**
     * Null until sniffReader finds a match; read checks it to decide whether it must sniff the
     * input itself.
     */
    public StreamReader reader;
    /**
     * Set after the single track has been declared and handed to the reader, so track creation and
     * endTracks happen only on the first read.
     */
    public boolean initialized;

    @Override // unnamed.Extractor
    public final void release() {
    }

    @Override // unnamed.Extractor
    public final boolean sniff(ExtractorInput extractorInput) {
        try {
            return sniffReader((DefaultExtractorInput) extractorInput);
        } catch (ParserException unused) {
            return false;
        }
    }

    @Override // unnamed.Extractor
    public final int read(ExtractorInput extractorInput, Deadline deadline) throws IOException {
        // Throws NullPointerException if init has not supplied the output yet.
        this.output.getClass();
        if (this.reader == null) {
            DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
            if (!sniffReader(input)) {
                throw ParserException.malformed(null, "Failed to determine bitstream type");
            }
            // Sniffing only peeked, so resetting the peek position makes the real reads start
            // again at the first page.
            input.peekPosition = 0;
        }
        if (!this.initialized) {
            TrackWriter trackWriter = this.output.track(0, 1);
            this.output.endTracks();
            StreamReader streamReader = this.reader;
            // The output and track must be attached before the state machine below, which writes
            // the format and samples through streamReader.trackOutput.
            streamReader.extractorOutput = this.output;
            streamReader.trackOutput = trackWriter;
            streamReader.reset(true);
            this.initialized = true;
        }
        StreamReader streamReader = this.reader;
        PageReader pageReader = streamReader.pageReader;
        streamReader.trackOutput.getClass();
        String label = AudioFormatUtils.label;
        byte state = streamReader.state;
        if (state == 0) {
            ByteBuffer2 packet;
            // Reads packets until one is not a header; each header packet moves
            // payloadStartPosition past itself, so after the loop it marks where the first
            // non-header packet begins.
            while (true) {
                DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
                boolean hasPacket = pageReader.readPacket(input);
                packet = (ByteBuffer2) pageReader.packet;
                if (!hasPacket) {
                    streamReader.state = 3;
                    return -1;
                }
                long position = input.position;
                long payloadStart = streamReader.payloadStartPosition;
                // Bytes consumed since the last header. A positive value tells state 2 that the
                // packet which ended this loop is still held and must be used, instead of reading
                // a new one.
                streamReader.lengthOfHeader = position - payloadStart;
                if (!streamReader.readHeaders(packet, payloadStart, streamReader.setupData)) {
                    break;
                }
                streamReader.payloadStartPosition = ((DefaultExtractorInput) extractorInput).position;
            }
            StreamFormat format = (StreamFormat) streamReader.setupData.format;
            streamReader.sampleRate = format.sampleRate;
            if (!streamReader.formatSet) {
                streamReader.trackOutput.format(format);
                streamReader.formatSet = true;
            }
            SeekPoints points = (SeekPoints) streamReader.setupData.seekPoints;
            // Seek points from the headers take priority. Otherwise an unknown input length (-1)
            // gets a ConstantSeeker, and a known length gets a SeekerImpl over the bytes from
            // payloadStartPosition to the end.
            if (points != null) {
                streamReader.seeker = points;
            } else {
                long length = ((DefaultExtractorInput) extractorInput).length;
                if (length == -1L) {
                    streamReader.seeker = new ConstantSeeker((byte) 5);
                } else {
                    PageHeader header = (PageHeader) pageReader.header;
                    boolean lastPage = (header.type & 4) != 0;
                    long position = streamReader.payloadStartPosition;
                    long pageSize = header.headerSize + header.bodySize;
                    long granule = header.granule;
                    SeekerImpl seeker = new SeekerImpl();
                    Assertions.checkArgument(position >= 0 && length > position);
                    seeker.streamReader = streamReader;
                    seeker.payloadStart = position;
                    seeker.payloadEnd = length;
                    // If the current page exactly fills the rest of the input, or its type has the
                    // bit that lastPage tests (4), its granule is already the total, so the seeker
                    // starts in state 4 with totalGranules set. Example: payload at 4000, length
                    // 10000 and a 6000-byte page. Otherwise it starts in state 0.
                    if (pageSize != length - position && !lastPage) {
                        seeker.state = 0;
                    } else {
                        seeker.totalGranules = granule;
                        seeker.state = 4;
                    }
                    seeker.pageHeader = new PageHeader();
                    // Keeps the seeker's field stores from being reordered after the store that
                    // publishes it.
                    VarHandle.storeStoreFence();
                    streamReader.seeker = seeker;
                }
            }
            streamReader.state = 2;
            byte[] bArr = packet.data;
            // Resizes the packet array to max(65025, limit) bytes whenever its length is not
            // 65025, keeping the current limit, before payload packets are read into it.
            if (bArr.length != 65025) {
                packet.setData(Arrays.copyOf(bArr, Math.max(65025, packet.limit)), packet.limit);
            }
            return 0;
        }
        if (state == 1) {
            ((DefaultExtractorInput) extractorInput).skipFully((int) streamReader.payloadStartPosition, false);
            streamReader.state = 2;
            return 0;
        }
        if (state == 2) {
            Seeker seeker = streamReader.seeker;
            DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
            // The result has three cases: a non-negative byte offset to seek to; -1 for nothing to
            // do; or a granule g, encoded as -(g + 2).
            long seekPosition = seeker.read(input);
            if (seekPosition >= 0) {
                deadline.position = seekPosition;
                return 1;
            }
            if (seekPosition < -1) {
                // Decodes the granule; for example -5002 becomes 5000.
                streamReader.onSeek(-(seekPosition + 2));
            }
            if (!streamReader.seekMapSet) {
                SeekMap seekMap = streamReader.seeker.createSeekMap();
                seekMap.getClass();
                streamReader.extractorOutput.seekMap(seekMap);
                streamReader.trackOutput.durationUs(seekMap.getDurationUs());
                streamReader.seekMapSet = true;
            }
            // A positive lengthOfHeader means the first payload packet is still in
            // pageReader.packet from the header loop, so no new packet is read. Zeroing it
            // afterwards makes every later call read a fresh packet.
            if (streamReader.lengthOfHeader <= 0 && !pageReader.readPacket(input)) {
                streamReader.state = 3;
                return -1;
            }
            streamReader.lengthOfHeader = 0L;
            ByteBuffer2 packet = (ByteBuffer2) pageReader.packet;
            long granules = streamReader.preparePayload(packet);
            if (granules >= 0) {
                long currentGranule = streamReader.currentGranule;
                // Packets are dropped until the running granule reaches the seek target. The first
                // packet that reaches it is written with a time taken from the granules before it:
                // currentGranule 88200 at sampleRate 44100 gives 2000000 us. Setting targetGranule
                // to -1 lets every later packet through.
                if (currentGranule + granules >= streamReader.targetGranule) {
                    long timeUs = (currentGranule * 1000000L) / streamReader.sampleRate;
                    streamReader.trackOutput.sampleData(packet.limit, packet);
                    streamReader.trackOutput.sampleMetadata(timeUs, 1, packet.limit, 0, null);
                    streamReader.targetGranule = -1L;
                }
            }
            streamReader.currentGranule += granules;
            return 0;
        }
        if (state == 3) {
            return -1;
        }
        // Any state outside 0 to 3 breaks the state machine and throws IllegalStateException.
        Intrinsics.throwIllegalState();
        return 0;
    }

    @Override // unnamed.Extractor
    public final void seek(long position, long timeUs) {
        StreamReader streamReader = this.reader;
        if (streamReader != null) {
            PageReader pageReader = streamReader.pageReader;
            PageHeader pageHeader = (PageHeader) pageReader.header;
            pageHeader.type = 0;
            pageHeader.granule = 0L;
            pageHeader.segmentCount = 0;
            pageHeader.headerSize = 0;
            pageHeader.bodySize = 0;
            ((ByteBuffer2) pageReader.packet).reset(0);
            pageReader.segmentIndex = -1;
            pageReader.populated = false;
            if (position == 0L) {
                // A seek to position 0 resets the reader, passing true only while no seek map has
                // been published yet.
                streamReader.reset(!streamReader.seekMapSet);
                return;
            }
            if (streamReader.state != 0) {
                // Converts microseconds to granules at the stream's sample rate, multiplying
                // before dividing to keep precision: 48000 Hz and 2500000 us give 120000. While
                // headers are still being read (state 0), this step is skipped.
                long target = streamReader.targetGranule = streamReader.sampleRate * timeUs / 1000000L;
                Seeker seeker = streamReader.seeker;
                String label = AudioFormatUtils.label;
                seeker.startSeek(target);
                streamReader.state = 2;
            }
        }
    }

    @Override // unnamed.Extractor
    public final void init(ExtractorOutput extractorOutput) {
        this.output = (OutputTracks) extractorOutput;
    }

    /**
     * Peeks at the first page without consuming input and tests up to 8 body bytes against three
     * signatures in a fixed order, setting reader on the first match. Only pages whose type has
     * bit 2 set are considered. Each probe rewinds to position 0 because the one before it
     * advanced the buffer.
     */
    public final boolean sniffReader(DefaultExtractorInput extractorInput) throws ParserException {
        PageHeader pageHeader = new PageHeader();
        if (pageHeader.populate(extractorInput, true) && (pageHeader.type & 2) == 2) {
            // A body shorter than 8 bytes gives a smaller buffer, which is why the first probe
            // checks that at least 5 bytes remain.
            int iMin = Math.min(pageHeader.bodySize, 8);
            ByteBuffer2 byteBuffer2 = new ByteBuffer2(iMin);
            extractorInput.peekFully(byteBuffer2.data, 0, iMin, false);
            byteBuffer2.setPosition(0);
            // 1179402563 is the ASCII tag "FLAC".
            if (byteBuffer2.bytesLeft() >= 5 && byteBuffer2.readUnsignedByte() == 127 && byteBuffer2.readUnsignedInt() == 1179402563L) {
                this.reader = new FlacReader();
                return true;
            }
            byteBuffer2.setPosition(0);
            boolean matches = false;
            try {
                // A ParserException from this probe counts as no match, so the last probe still
                // runs.
                matches = ContainerSniffer.verifyHeader(1, byteBuffer2, true);
            } catch (ParserException unused) {
            }
            if (matches) {
                this.reader = new ContainerReader();
            } else {
                byteBuffer2.setPosition(0);
                if (!Mp3Sniffer.matches(byteBuffer2, Mp3Sniffer.SIGNATURE)) {
                    return false;
                }
                this.reader = new Mp3Sniffer();
            }
            return true;
        }
        return false;
    }
}
