/*
 * Strips location metadata from an MP4-style file in place. parseAtoms reads the headers of
 * sibling atoms within a byte range. stripLocation walks those atoms, recurses into container
 * atoms and looks inside "meta" atoms for location children and location-keyed "ilst" items.
 * freeAtom renames a matched atom to "free" and zeroes its payload without changing any sizes, so
 * the offsets of all other atoms stay valid. An IntRef carries the running count of freed atoms
 * through the recursion.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.text.Charsets;

public abstract class Mp4Atoms {
    public static final Set CONTAINER_ATOMS = SetsKt.setOf(new String[]{"moov", "trak", "mdia", "minf", "udta", "edts"});
    public static final Set LOCATION_ATOMS = SetsKt.setOf(new String[]{"©xyz", "loci"});

    /**
     * Reads four bytes as a big-endian int; for example, bytes 00 00 01 00 give 256.
     */
    public static int readInt(byte[] bytes, int offset) {
        return (bytes[offset + 3] & 255) | ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
    }

    /**
     * Returns the atoms parsed so far as soon as a header does not fit in [start, end) or declares
     * an impossible size; no exception is raised for malformed data.
     */
    public static ArrayList parseAtoms(Mp4File file, long start, long end) throws IOException {
        ArrayList atoms = new ArrayList();
        long offset = start;
        while (8 + offset <= end) {
            byte[] header = file.read(8, offset);
            // Masking makes the 32-bit size unsigned, so bytes FF FF FF FF give 4294967295 instead
            // of -1.
            long size = readInt(header, 0) & 4294967295L;
            String type = new String(header, 4, 4, Charsets.ISO_8859_1);
            int headerSize = 8;
            // A size of 1 means a 64-bit size follows; 0 means the atom runs to the end
            if (size == 1) {
                if (16 + offset > end) {
                    break;
                }
                byte[] largeSize = file.read(8, 8 + offset);
                // The high word is shifted up 32 bits and the low word is masked, so a set sign
                // bit in the low half does not spill into the high half.
                size = ((long) readInt(largeSize, 0) << 32) | (readInt(largeSize, 4) & 4294967295L);
                headerSize = 16;
            } else if (size == 0) {
                size = end - offset;
            }
            // Rejecting sizes smaller than the header guarantees that offset moves forward on
            // every pass, so the loop ends. Rejecting sizes beyond the range keeps each atom
            // inside its parent.
            if (size < headerSize || size > end - offset) {
                break;
            }
            AtomInfo atomInfo = new AtomInfo();
            atomInfo.offset = offset;
            atomInfo.headerSize = (byte) headerSize;
            atomInfo.size = size;
            atomInfo.type = type;
            // The fence orders the stores to the AtomInfo fields before the object is placed in
            // the list.
            VarHandle.storeStoreFence();
            atoms.add(atomInfo);
            offset += size;
        }
        return atoms;
    }

    // Renames the atom to "free" and zeroes its payload
    public static void freeAtom(Mp4File file, AtomInfo atomInfo) throws IOException {
        // "free" encodes to exactly four ISO-8859-1 bytes, so the write at offset + 4 replaces
        // only the type field.
        byte[] bytes = "free".getBytes(Charsets.ISO_8859_1);
        bytes.getClass();
        RandomAccessFile randomAccessFile = (RandomAccessFile) file.file;
        randomAccessFile.seek(atomInfo.offset + 4);
        randomAccessFile.write(bytes);
        long position = atomInfo.dataStart();
        // The payload is zeroed in chunks of at most 65536 bytes. For example, a 150000-byte
        // payload is written as 65536, 65536 and 18928 bytes.
        while (position < atomInfo.end()) {
            int chunkSize = (int) Math.min(65536L, atomInfo.end() - position);
            byte[] zeros = new byte[chunkSize];
            randomAccessFile.seek(position);
            randomAccessFile.write(zeros);
            position += chunkSize;
        }
    }

    /**
     * Walks the atoms in [start, end). It frees location atoms at this level, cleans "meta" atoms
     * and recurses into container atoms. state.element is raised by the number of atoms freed.
     */
    public static final void stripLocation(Mp4File file, IntRef state, long start, long end) throws IOException {
        Object locationCandidate;
        Object keysCandidate;
        Object ilstCandidate;
        ArrayList atoms = parseAtoms(file, start, end);
        int size = atoms.size();
        for (int index = 0; index < size; index++) {
            AtomInfo atomInfo = (AtomInfo) atoms.get(index);
            String type = atomInfo.type;
            // Location atoms found directly at this level are freed and counted one at a time.
            if (LOCATION_ATOMS.contains(type)) {
                int removed = state.element;
                freeAtom(file, atomInfo);
                state.element = removed + 1;
            } else if (type.equals("meta")) {
                int removed = state.element;
                // A "meta" directly followed by "hdlr" has no version/flags header
                long childStart = atomInfo.dataStart() + 8 <= atomInfo.end() && new String(file.read(4, atomInfo.dataStart() + 4), Charsets.ISO_8859_1).equals("hdlr")
                        ? atomInfo.dataStart() : atomInfo.dataStart() + 4;
                ArrayList children = parseAtoms(file, childStart, atomInfo.end());
                // Only the first location child inside this meta atom is freed.
                Iterator locationIterator = children.iterator();
                while (true) {
                    if (!locationIterator.hasNext()) {
                        locationCandidate = null;
                        break;
                    } else {
                        locationCandidate = locationIterator.next();
                        if (LOCATION_ATOMS.contains(((AtomInfo) locationCandidate).type)) {
                            break;
                        }
                    }
                }
                AtomInfo locationAtom = (AtomInfo) locationCandidate;
                int freed = locationAtom != null ? 1 : 0;
                if (locationAtom != null) {
                    freeAtom(file, locationAtom);
                }
                Iterator keysIterator = children.iterator();
                while (true) {
                    if (!keysIterator.hasNext()) {
                        keysCandidate = null;
                        break;
                    } else {
                        keysCandidate = keysIterator.next();
                        if (((AtomInfo) keysCandidate).type.equals("keys")) {
                            break;
                        }
                    }
                }
                AtomInfo keysAtom = (AtomInfo) keysCandidate;
                // Keyed "ilst" items are examined only when both a "keys" atom and an "ilst" atom
                // are present among the meta children.
                if (keysAtom != null) {
                    Iterator ilstIterator = children.iterator();
                    while (true) {
                        if (!ilstIterator.hasNext()) {
                            ilstCandidate = null;
                            break;
                        } else {
                            ilstCandidate = ilstIterator.next();
                            if (((AtomInfo) ilstCandidate).type.equals("ilst")) {
                                break;
                            }
                        }
                    }
                    AtomInfo ilstAtom = (AtomInfo) ilstCandidate;
                    if (ilstAtom != null) {
                        // 1-based indices of the location keys; "ilst" items are typed by these indices
                        HashSet locationKeys = new HashSet();
                        // The first 8 bytes of the keys payload are skipped. Each key entry then
                        // holds a 4-byte size and 4 more header bytes, followed by a name of
                        // keySize - 8 bytes starting at nameOffset.
                        long keyOffset = keysAtom.dataStart() + 8;
                        int keyIndex = 1;
                        while (true) {
                            long nameOffset = keyOffset + 8;
                            if (nameOffset > keysAtom.end()) {
                                break;
                            }
                            byte[] keySizeBytes = file.read(4, keyOffset);
                            int keySize = readInt(keySizeBytes, 0);
                            // A key size below 8 would not advance keyOffset past its own header,
                            // so scanning stops there.
                            if (keySize < 8) {
                                break;
                            }
                            keyOffset += keySize;
                            if (keyOffset > keysAtom.end()) {
                                break;
                            }
                            // The key name is decoded as UTF-8 and matched by prefix, so any key
                            // under this namespace counts as a location key.
                            if (new String(file.read(keySize - 8, nameOffset), Charsets.UTF_8).startsWith("com.apple.quicktime.location")) {
                                locationKeys.add(Integer.valueOf(keyIndex));
                            }
                            keyIndex++;
                        }
                        if (!locationKeys.isEmpty()) {
                            Iterator itemIterator = parseAtoms(file, ilstAtom.dataStart(), ilstAtom.end()).iterator();
                            while (itemIterator.hasNext()) {
                                AtomInfo item = (AtomInfo) itemIterator.next();
                                // An "ilst" item's four type bytes are read as a big-endian index.
                                // For example, type bytes 00 00 00 02 match key index 2.
                                byte[] bytes = item.type.getBytes(Charsets.ISO_8859_1);
                                bytes.getClass();
                                if (locationKeys.contains(Integer.valueOf(readInt(bytes, 0)))) {
                                    freeAtom(file, item);
                                    freed++;
                                }
                            }
                        }
                    }
                }
                // The meta atom contributes its freed location child, if any, plus every freed
                // "ilst" item.
                state.element = removed + freed;
            } else if (CONTAINER_ATOMS.contains(type)) {
                // Container atoms are searched recursively over their payload, sharing the same
                // counter.
                stripLocation(file, state, atomInfo.dataStart(), atomInfo.end());
            }
        }
    }
}
