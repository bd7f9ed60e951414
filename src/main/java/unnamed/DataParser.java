/*
 * Decodes one metadata buffer in one of two byte layouts, chosen by kind. Layout 0 walks a
 * bit-packed section of entry loops and descriptors, pairing an ASCII prefix and suffix per entry
 * into AppEntry objects. Any other kind reads two null-terminated strings, two longs and a
 * trailing payload into a single EventRecord. Both branches publish each new object's fields with
 * a store-store fence before handing it to Metadata.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import androidx.media3.common.Metadata;
import androidx.media3.common.Metadata.Entry;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;

public final class DataParser extends SimpleMetadataDecoder {
    /**
     * Fixed at construction; 0 selects the section parser and any other value selects the
     * null-terminated event layout.
     */
    public final byte kind;

    public DataParser(byte b) {
        this.kind = b;
    }

    @Override
    public final Metadata decode(MetadataInputBuffer input, ByteBuffer byteBuffer) {
        switch (this.kind) {
            case 0: {
                byte tableId = byteBuffer.get();
                Metadata result = null;
                // Only sections with table id 0x74 are parsed
                if (tableId == 116) {
                    byte[] data = byteBuffer.array();
                    int limit = byteBuffer.limit();
                    // The bit reader starts at index 0 of the backing array, so it sees the table
                    // id byte again, and the first skip passes over it plus 4 more bits.
                    ParsableBitArray reader = new ParsableBitArray(data, limit);
                    reader.skipBits(12);
                    int sectionLength = reader.readBits(12);
                    // The end stops 4 bytes short of the section length; for example, at byte
                    // position 3 with a section length of 40, sectionEnd is 39.
                    int sectionEnd = reader.getBytePosition() + sectionLength - 4;
                    reader.skipBits(44);
                    reader.skipBytes(reader.readBits(12));
                    reader.skipBits(16);
                    ArrayList entries = new ArrayList<>();
                    while (reader.getBytePosition() < sectionEnd) {
                        reader.skipBits(48);
                        int code = reader.readBits(8);
                        reader.skipBits(4);
                        int loopLength = reader.readBits(12);
                        // Each entry's descriptor loop is bounded by this end, so a descriptor
                        // running past it is cut off by the realignment after the loop.
                        int loopEnd = reader.getBytePosition() + loopLength;
                        String prefix = null;
                        String suffix = null;
                        while (reader.getBytePosition() < loopEnd) {
                            int tag = reader.readBits(8);
                            int length = reader.readBits(8);
                            int descriptorEnd = reader.getBytePosition() + length;
                            if (tag == 2) {
                                int subtype = reader.readBits(16);
                                reader.skipBits(8);
                                if (subtype == 3) {
                                    // Each pass overwrites prefix, so when a descriptor holds
                                    // several strings only the last one is kept; the counted extra
                                    // strings after each are skipped unread.
                                    while (reader.getBytePosition() < descriptorEnd) {
                                        int textLength = reader.readBits(8);
                                        Charset charset = StandardCharsets.US_ASCII;
                                        byte[] textBytes = new byte[textLength];
                                        reader.readBytes(textBytes, 0, textLength);
                                        prefix = new String(textBytes, charset);
                                        int extraCount = reader.readBits(8);
                                        for (int i = 0; i < extraCount; i++) {
                                            reader.skipBytes(reader.readBits(8));
                                        }
                                    }
                                }
                            } else if (tag == 21) {
                                Charset charset = StandardCharsets.US_ASCII;
                                byte[] textBytes = new byte[length];
                                reader.readBytes(textBytes, 0, length);
                                suffix = new String(textBytes, charset);
                            }
                            // Jumps to the descriptor's end in bits whatever was read inside it,
                            // so an unknown tag or a short read still lands on the next
                            // descriptor.
                            reader.setPosition(descriptorEnd << 3);
                        }
                        reader.setPosition(loopEnd << 3);
                        // An entry produces output only when both a tag 2 subtype 3 string and a
                        // tag 21 string were found in its loop; otherwise it is dropped.
                        if (prefix != null && suffix != null) {
                            String combined = prefix.concat(suffix);
                            AppEntry entry = new AppEntry();
                            entry.code = code;
                            entry.value = combined;
                            VarHandle.storeStoreFence();
                            entries.add(entry);
                        }
                    }
                    // Returns null both for a table id other than 116 and for a section without
                    // any complete entry.
                    if (!entries.isEmpty()) {
                        result = new Metadata(entries);
                    }
                }
                return result;
            }
            default: {
                // Reads scheme, then value as null-terminated strings, then duration and id as
                // 8-byte longs, and keeps every byte left up to the limit as the payload.
                ParsableByteArray reader = new ParsableByteArray(byteBuffer.array(), byteBuffer.limit());
                String scheme = reader.readNullTerminatedString();
                // A missing string here throws NullPointerException instead of yielding a record
                // with null fields.
                scheme.getClass();
                String value = reader.readNullTerminatedString();
                value.getClass();
                long duration = reader.readLong();
                long id = reader.readLong();
                byte[] payload = Arrays.copyOfRange(reader.getData(), reader.getPosition(), reader.limit());
                EventRecord record = new EventRecord();
                record.scheme = scheme;
                record.value = value;
                record.duration = duration;
                record.id = id;
                record.payload = payload;
                VarHandle.storeStoreFence();
                Entry[] entries = {record};
                return new Metadata(entries);
            }
        }
    }
}
