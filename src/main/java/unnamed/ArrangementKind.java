/*
 * Gathers several unrelated behaviours behind one byte-tagged class. The kind field picks the
 * switch branch used for float-pair combining, naming and layout arrangement. Static methods
 * provide streaming AES-GCM encryption, protobuf unknown-field parsing and a date-based media
 * selection. The arrangement branches hand every position computation to ArrangementPlacement, and
 * combine works on two floats packed into one long. encrypt writes a header, a wrapped data key
 * and then index-chained segments; parseUnknownField recurses through groups with a depth counter;
 * selectByYear tries three selection strategies in turn.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.datastore.preferences.protobuf.CodedInputStream;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.sequences.DistinctSequence;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class ArrangementKind
implements CoroutineContext.Key, Arrangement.HorizontalOrVertical, LongCombiner {

    /**
     * Selects the branch taken in combine, toString and both arrange overloads. In toString, kinds
     * 13, 14 and 15 name Center, SpaceBetween and SpaceEvenly. In arrange, 13 and 14 go to the
     * matching placements and every other kind goes to placeSpaceEvenly.
     */
    public final byte kind;

    public final long toLong(float value) {
        return 0L;
    }

    public final float getWeight() {
        return 0.0f;
    }

    public final float spacing() {
        byte kind = this.kind;
        return 0.0f;
    }

    @Override
    public final long combine(long a, long b) {
        // Each long holds two floats, the first in the high 32 bits and the second in the low 32.
        // Kind 28 takes the larger of the per-axis ratios b/a and packs it into both halves; other
        // kinds pack each ratio separately. Example: a = (2, 4) and b = (6, 8) give ratios 3 and
        // 2, so kind 28 returns (3, 3) and other kinds return (3, 2). A zero component in a yields
        // an infinite or NaN float, not an exception.
        switch (this.kind) {
            case 28:
            {
                float max = Math.max(
                        Float.intBitsToFloat((int) (b >> 32)) / Float.intBitsToFloat((int) (a >> 32)),
                        Float.intBitsToFloat((int) (b & 0xffffffffL)) / Float.intBitsToFloat((int) (a & 0xffffffffL))
                );
                return (long) Float.floatToRawIntBits(max) << 32 | Float.floatToRawIntBits(max) & 0xffffffffL;
            }
            default:
            {
                float maxX = Float.intBitsToFloat((int) (b >> 32)) / Float.intBitsToFloat((int) (a >> 32));
                float maxY = Float.intBitsToFloat((int) (b & 0xffffffffL)) / Float.intBitsToFloat((int) (a & 0xffffffffL));
                return (long) Float.floatToRawIntBits(maxX) << 32 | Float.floatToRawIntBits(maxY) & 0xffffffffL;
            }
        }
    }

    public final float measure(float sizePx, long measurables) {
        return 0.0f;
    }

    public final long offsetOf(long offset) {
        return offset;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 15:
                return "Arrangement#SpaceEvenly";
            case 14:
                return "Arrangement#SpaceBetween";
            case 13:
                return "Arrangement#Center";
            case 26:
                return "CompositionErrorContext";
            case 25:
                return "Empty";
            default:
                return super.toString();
        }
    }

    public final float place(float sizePx, float currentSizePx, long measurables) {
        return 0.0f;
    }

    @Override
    public final void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        // The final flag passed to ArrangementPlacement is false for left-to-right layouts and
        // true for any other direction. No branch uses the density argument.
        switch (this.kind) {
            case 13:
                if (layoutDirection == LayoutDirection.Ltr) {
                    ArrangementPlacement.placeCenter(totalSize, sizes, outPositions, false);
                } else {
                    ArrangementPlacement.placeCenter(totalSize, sizes, outPositions, true);
                }
                return;
            case 14:
                if (layoutDirection == LayoutDirection.Ltr) {
                    ArrangementPlacement.placeSpaceBetween(totalSize, sizes, outPositions, false);
                } else {
                    ArrangementPlacement.placeSpaceBetween(totalSize, sizes, outPositions, true);
                }
                return;
            default:
                if (layoutDirection == LayoutDirection.Ltr) {
                    ArrangementPlacement.placeSpaceEvenly(totalSize, sizes, outPositions, false);
                } else {
                    ArrangementPlacement.placeSpaceEvenly(totalSize, sizes, outPositions, true);
                }
        }
    }

    @Override
    public final void arrange(Density density, int totalSize, int[] sizes, int[] outPositions) {
        // Without a layout direction every kind passes false as the final flag, matching the
        // left-to-right case of the other overload.
        switch (this.kind) {
            case 13:
                ArrangementPlacement.placeCenter(totalSize, sizes, outPositions, false);
                return;
            case 14:
                ArrangementPlacement.placeSpaceBetween(totalSize, sizes, outPositions, false);
                return;
            default:
                ArrangementPlacement.placeSpaceEvenly(totalSize, sizes, outPositions, false);
        }
    }

    public final float measure(float x, float y) {
        return 0.0f;
    }

    public ArrangementKind(byte kind) {
        this.kind = kind;
    }

    public static final ArrangementKind kernel = new ArrangementKind((byte)1);
    public static final ArrangementKind transform = new ArrangementKind((byte)3);
    public static final ArrangementKind gain = new ArrangementKind((byte)4);
    public static final Combiner combiner = new Combiner((byte)7);
    public static final DefaultValue defaultValue = new DefaultValue();

    /**
     * Output layout: MAGIC, version byte 1, a 12-byte IV followed by the data key sealed under the
     * caller's key (32 bytes plus a 16-byte tag), then the 8-byte nonce prefix. That makes a
     * 73-byte header, followed by segments of up to 65536 plaintext bytes, each plus a 16-byte
     * tag. For 100000 input bytes the segments are 65552 and 34480 bytes. Returns the number of
     * plaintext bytes read.
     */
    public static long encrypt(SecretKey key, InputStream input, OutputStream output, SecureRandom rnd) {
        try {
            // Each getClass call throws NullPointerException for a null key, input or random
            // source before anything is written.
            key.getClass();
            input.getClass();
            rnd.getClass();
            // A fresh 256-bit data key encrypts the content, so the caller's key only ever seals
            // this data key.
            byte[] dataKey = new byte[32];
            rnd.nextBytes(dataKey);
            SecretKeySpec aes = new SecretKeySpec(dataKey, "AES");
            byte[] magicBuf = new byte[8];
            rnd.nextBytes(magicBuf);

            // Write the magic header and version.
            output.write(MAGIC);
            output.write(1);

            // Encrypt the random data key with the master key. The random 12-byte IV is written
            // in front of the encrypted key.
            byte[] randomIv = new byte[12];
            rnd.nextBytes(randomIv);
            Cipher masterKeyCipher = Cipher.getInstance("AES/GCM/NoPadding");
            masterKeyCipher.init(1, key, new GCMParameterSpec(128, randomIv));
            byte[] wrappedKey = masterKeyCipher.doFinal(aes.getEncoded());
            wrappedKey.getClass();
            int wrappedKeyLength = wrappedKey.length;
            // copyOf keeps the IV in the first 12 bytes and grows the array so the sealed key can
            // be appended right after it.
            randomIv = Arrays.copyOf(randomIv, wrappedKeyLength + 12);
            System.arraycopy(wrappedKey, 0, randomIv, 12, wrappedKeyLength);


            output.write(randomIv);

            // Write the nonce prefix shared by all data segments.
            output.write(magicBuf);

            Cipher segmentCipher = Cipher.getInstance("AES/GCM/NoPadding");

            // 512 << 7 is 65536 bytes per plaintext segment. Two buffers are swapped so that one
            // can be filled ahead while the other is sealed.
            byte[] blockBuffers = new byte[512 << 7];
            byte[] nextBlockBuffers = new byte[blockBuffers.length];
            int bytesRead, offset = 0;
            // Reads until the first block is full or the input ends, because a single short read
            // does not mean end of input.
            while (offset < blockBuffers.length && ((bytesRead = input.read(blockBuffers, offset, blockBuffers.length - offset)) >= 0)) {
                offset += bytesRead;
            }
            // Each segment is sealed with a nonce of the prefix and the segment index; the AAD marks
            // the last segment. The next block is read ahead to know whether the current one is last.
            long eofTagCounter = 0;
            int writeSizeInclTag = 0;
            int encryptedAndTagLen = offset;
            do {
                int nextBytesRead = 0;
                // Only a full block can have a successor; a short block leaves nextBytesRead at 0
                // and so becomes the last segment. Input that is an exact multiple of 65536 ends
                // with its final full block marked last, not with an extra empty segment.
                if (encryptedAndTagLen == blockBuffers.length) {
                    while (nextBytesRead < nextBlockBuffers.length
                            && (bytesRead = input.read(nextBlockBuffers, nextBytesRead, nextBlockBuffers.length - nextBytesRead))
                            >= 0) {
                        nextBytesRead += bytesRead;
                    }
                }
                boolean isEof = nextBytesRead == 0;
                // The nonce is the 8-byte prefix followed by the segment index as a 4-byte
                // big-endian int. Segments 0, 1, 2 therefore get distinct nonces under the same
                // data key.
                byte[] keyIdVal = ByteBuffer.allocate(12).put(magicBuf).putInt(writeSizeInclTag).array();

                // The AAD byte is 1 for the last segment and 0 otherwise, so a segment
                // authenticates only in the position it was sealed for.
                byte[] tagByte = {(byte) (isEof ? 1 : 0)};
                segmentCipher.init(Cipher.ENCRYPT_MODE, aes, new GCMParameterSpec(128, keyIdVal));
                segmentCipher.updateAAD(tagByte);

                // Empty input still produces one segment: zero plaintext bytes sealed with the
                // last flag, written as a lone 16-byte tag.
                byte[] output1 = segmentCipher.doFinal(blockBuffers, 0, encryptedAndTagLen);

                output.write(output1);
                // eofTagCounter accumulates plaintext lengths, and this sum is what the method
                // returns.
                eofTagCounter += encryptedAndTagLen;
                if (isEof)
                    break;
                // writeSizeInclTag is the segment index for the next nonce. The swap makes the
                // read-ahead block current without copying.
                writeSizeInclTag++;
                byte[] bArr = blockBuffers;
                blockBuffers = nextBlockBuffers;
                nextBlockBuffers = bArr;
                encryptedAndTagLen = nextBytesRead;
            } while (true);

            return eofTagCounter;
        } catch (Throwable thrown) {
            // Any checked exception from the streams or the cipher is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static final byte[] MAGIC = new byte[]{72, 71, 86, 49};

    /**
     * Returns the message's unknown-field store. If the message still holds the shared EMPTY
     * instance, a new store with capacity 8 replaces it first, so later storeField calls never
     * write into the shared one.
     */
    public static UnknownFieldStore FIELD_VALUE_CHARSET_SIZE(Object obj) {
        LiteMessage message = (LiteMessage) obj;
        UnknownFieldStore fields = message.unknownFields;
        if (fields == UnknownFieldStore.EMPTY) {
            fields = new UnknownFieldStore(0, new int[8], new Object[8], true);
            message.unknownFields = fields;
        }
        return fields;
    }

    /**
     * tagFieldNumber is the group nesting depth, 0 at top level. The tag's low 3 bits give the
     * wire type and the remaining bits the field number, and each accepted field is stored under
     * its full tag. Returns false only for an end-group tag inside a group, which ends the
     * caller's loop.
     */
    public static boolean parseUnknownField(int tagFieldNumber, FieldReader input, Object val) throws IOException {
        CodedInputStream codedInput = (CodedInputStream) input.input;

        int tag = input.tag;
        int fieldNumber = tag >>> 3;
        switch (tag & 7) {
            case 0:
                input.requireWireType(0);
                ((UnknownFieldStore) val).storeField(tag, Long.valueOf(codedInput.readInt64()));
                return true;
            case 1:
                input.requireWireType(1);
                ((UnknownFieldStore) val).storeField(tag, Long.valueOf(codedInput.readFixed64()));
                return true;
            case 2:
                ((UnknownFieldStore) val).storeField(tag, input.readBytes());
                return true;
            case 3:
                // Start-group: fields are parsed recursively into a fresh store until the matching
                // end-group tag. For field 5 the start tag is 43 and endTag is 44.
                UnknownFieldStore group = new UnknownFieldStore(0, new int[8], new Object[8], true);
                int endTag = (fieldNumber << 3) | 4;
                int i = tagFieldNumber + 1;
                // Throws once nesting would reach 100 levels.
                if (i >= 100) {
                    throw new InvalidMessageException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                }
                // The loop stops when readFieldNumber returns Integer.MAX_VALUE or when a nested
                // call returns false at an end-group tag. Either way, the last tag read must equal
                // endTag.
                while (input.readFieldNumber() != Integer.MAX_VALUE && parseUnknownField(i, input, group)) {
                }
                if (endTag != input.tag) {
                    throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
                }
                // The finished group is made immutable before it is stored under its start-group
                // tag.
                if (group.isMutable) {
                    group.isMutable = false;
                }
                ((UnknownFieldStore) val).storeField((fieldNumber << 3) | 3, group);
                return true;
            case 4:
                // An end-group tag at depth 0 has no open group to close.
                if (tagFieldNumber == 0) {
                    throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
                }
                return false;
            case 5:
                input.requireWireType(5);
                ((UnknownFieldStore) val).storeField(tag, Integer.valueOf(codedInput.readFixed32()));
                return true;
            default:
                // Wire types 6 and 7 are rejected.
                throw InvalidMessageException.invalidWireType();
        }
    }

    /**
     * Tries three strategies in order and returns as soon as one finds something: entries grouped
     * by year, then a sorted distinct list of all filtered entries, then a single item from items.
     * The seed picks an index with floorMod, which stays in range for any sign; seed -1 over 4
     * entries gives index 3.
     */
    public static SelectionResult selectByYear(List entries, List items, LocalDate today, ZoneId zone, Function1 lookup, Function1 skip, long seed) {
        // The getClass calls throw NullPointerException for a null entries, items or skip; zone,
        // today and lookup are not checked here.
        entries.getClass();
        items.getClass();
        skip.getClass();
        Sequence sequence = CollectionsKt.asSequence(entries);
        EntryFilter filter = new EntryFilter((byte) 1);
        filter.skip = skip;
        // The fence orders the field writes before the store that hands the object to the
        // sequence; the same holds for each object built this way below.
        VarHandle.storeStoreFence();
        FilteringSequence filtered = new FilteringSequence(sequence, true, filter);
        EntryMapper mapper = new EntryMapper((byte) 1);
        mapper.zone = zone;
        mapper.lookup = lookup;
        mapper.today = today;
        VarHandle.storeStoreFence();
        // mapNotNull drops every entry the mapper does not turn into a DatedEntry.
        Sequence mapped = SequencesKt.mapNotNull(filtered, mapper);

        // Group the dated entries by year, keeping the order of first appearance.
        LinkedHashMap byYear = new LinkedHashMap<>();
        Iterator iterator = mapped.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            Integer year = ((DatedEntry) entry).year;
            Object group = byYear.get(year);
            if (group == null) {
                group = new ArrayList<>();
                byYear.put(year, group);
            }
            ((List) group).add(entry);
        }

        YearGroups groups;
        if (!byYear.isEmpty()) {
            Iterable years = (Iterable) byYear.keySet();
            // Years are sorted ascending, so each round-robin pass starts with the oldest year.
            List sortedYears = CollectionsKt.sortedWith(years, ComparisonsKt.naturalOrder());
            ArrayList queues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedYears, 10));
            Iterator yearIterator = sortedYears.iterator();
            while (yearIterator.hasNext()) {
                List sortedEntries = CollectionsKt.sortedWith(
                        (Iterable) MapsKt.getValue(byYear, ((Number) yearIterator.next()).intValue()),
                        new EntryComparator((byte) 16));
                // Each year's entries are copied into a mutable list so the round-robin can remove
                // from its head.
                queues.add(new ArrayList(sortedEntries));
            }

            // Take entries round-robin across the years, up to 20 in total.
            ArrayList picked = new ArrayList<>(20);
            rounds:
            while (picked.size() < 20 && !queues.isEmpty()) {
                int queueCount = queues.size();
                int index = 0;
                while (index < queueCount) {
                    Object queue = queues.get(index);
                    index++;
                    if (!((List) queue).isEmpty()) {
                        int roundCount = queues.size();
                        int roundIndex = 0;
                        while (roundIndex < roundCount) {
                            List current = (List) queues.get(roundIndex);
                            roundIndex++;
                            // Stops mid-round once 20 entries are taken, so later years can miss
                            // out in the final round.
                            if (picked.size() == 20) {
                                break;
                            }
                            if (!current.isEmpty()) {
                                picked.add(current.remove(0));
                            }
                        }
                        continue rounds;
                    }
                }
                break;
            }
            groups = new YearGroups();
            groups.date = today;
            groups.entries = picked;
            groups.years = sortedYears;
            VarHandle.storeStoreFence();
        } else {
            groups = null;
        }

        if (groups != null) {
            ArrayList groupedEntries = groups.entries;
            // picked is non-empty here because byYear had at least one entry, so the modulus is
            // never zero.
            int index = (int) Math.floorMod(seed, (long) groupedEntries.size());
            ArrayList selected = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupedEntries, 10));
            int size = groupedEntries.size();
            int i = 0;
            while (i < size) {
                Object entry = groupedEntries.get(i);
                i++;
                selected.add(((DatedEntry) entry).item);
            }
            // Uses the year of the entry at the chosen index; a current year of 2024 and an entry
            // from 2019 give 5.
            int yearsAgo = today.getYear() - ((DatedEntry) groupedEntries.get(index)).year;
            GroupedSelection result = new GroupedSelection();
            result.items = selected;
            result.index = index;
            result.yearsAgo = yearsAgo;
            VarHandle.storeStoreFence();
            return result;
        }

        Sequence allEntries = CollectionsKt.asSequence(entries);
        EntryFilter fallbackFilter = new EntryFilter((byte) 0);
        fallbackFilter.skip = skip;
        VarHandle.storeStoreFence();
        FilteringSequence fallbackFiltered = new FilteringSequence(allEntries, true, fallbackFilter);
        EntryMapper fallbackMapper = new EntryMapper((byte) 0);
        fallbackMapper.zone = zone;
        fallbackMapper.lookup = lookup;
        fallbackMapper.today = today;
        VarHandle.storeStoreFence();
        Sequence fallbackMapped = SequencesKt.mapNotNull(fallbackFiltered, fallbackMapper);
        EntryComparator entryComparator = new EntryComparator((byte) 15);
        Sequence sorted = SequencesKt.sortedWith(fallbackMapped, entryComparator);
        SequenceStep step = new SequenceStep((byte) 26);
        // After sorting, DistinctSequence keeps only the first entry for each key produced by the
        // step, so the earlier entry in sort order wins.
        List fallbackEntries = SequencesKt.toList(new DistinctSequence(sorted, step));
        if (!fallbackEntries.isEmpty()) {
            int index = (int) Math.floorMod(seed, (long) fallbackEntries.size());
            ArrayList selected = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackEntries, 10));
            Iterator entryIterator = fallbackEntries.iterator();
            while (entryIterator.hasNext()) {
                selected.add(((DatedEntry) entryIterator.next()).item);
            }
            int yearsAgo = today.getYear() - ((DatedEntry) fallbackEntries.get(index)).year;
            FallbackSelection result = new FallbackSelection();
            result.items = selected;
            result.index = index;
            result.yearsAgo = yearsAgo;
            VarHandle.storeStoreFence();
            return result;
        }

        // No dated entry: pick one of the remaining items instead.
        ArrayList candidates = new ArrayList<>();
        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            Object next = itemIterator.next();
            MediaItem item = (MediaItem) next;
            // The last strategy reads items directly and keeps those that are neither trashed,
            // excluded nor matched by skip.
            if (!item.isTrashed && !item.isExcluded && !(Boolean) skip.invoke(item)) {
                candidates.add(next);
            }
        }
        if (!candidates.isEmpty()) {
            MediaItem item = (MediaItem) candidates.get((int) Math.floorMod(seed, (long) candidates.size()));
            // lookup receives the item id, and its result is cast to Integer before the date is
            // computed.
            LocalDate date = TimelineAdapter.toLocalDate2(item, zone, (Integer) lookup.invoke(item.id));
            SingleSelection result = new SingleSelection();
            result.item = item;
            result.date = date;
            VarHandle.storeStoreFence();
            return result;
        }
        // When no strategy finds anything the result is EmptySelection.INSTANCE, never null.
        return EmptySelection.INSTANCE;
    }

    /**
     * Erasure makes the cast a no-op, so a checked Throwable is rethrown without wrapping. The
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
