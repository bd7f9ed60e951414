/*
 * Reads places from a memory-mapped, little-endian binary file. The constructor checks the header
 * and copies its counts and table offsets into final fields, and every other method reads the
 * buffer at offsets derived from those fields. Countries and regions sit in 48-byte entries and
 * towns in 21-byte entries. All names resolve through a string table whose decoded values stringAt
 * caches. Polygon rings are decoded on demand by readPolygons, cached by polygonsAt and tested by
 * containsPoint; the shared buffer is read only through absolute gets and slices, so its position
 * never moves.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;

public final class GeoDataReader {
    /**
     * A duplicate of the mapped buffer: it shares the bytes but has its own position and
     * little-endian order, so the caller's buffer keeps its own settings.
     */
    public final ByteBuffer buffer;
    /**
     * Decoded strings by index; entries are never removed, and all access happens inside the
     * synchronized stringAt.
     */
    public final HashMap<Integer, String> stringCache;
    /**
     * Holds decoded Polygons under the packed long keys built in polygonsAt, and is only touched
     * inside that synchronized method.
     */
    public final BoundedCache indexCache;
    public final int version;
    public final int countryTableOffset;
    public final int polygonCount;
    public final int placeCount;
    public final int stringOffsetTable;
    public final int stringDataOffset;
    public final int placeTableOffset;
    public final int countryCount;
    public final int regionCount;
    public final int townCount;
    public final int townTableOffset;
    public final int pointCount;
    public final int cellOffset;
    public final int regionTableOffset;
    public final int dataOffset;
    public final int gridSize;


    public GeoDataReader(MappedByteBuffer buffer) {
        this.buffer = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        this.stringCache = new HashMap<>();
        this.indexCache = new BoundedCache(64, 0.75f, true);
        // The buffer must be at least 72 bytes, which covers every header field read below, and
        // must start with the expected magic int. throwIllegalArgument always throws, so the throw
        // null lines are never reached.
        if (this.buffer.capacity() < 72 || this.buffer.getInt(0) != 1280331336) {
            Intrinsics.throwIllegalArgument("Not place data");
            throw null;
        }
        if (this.buffer.getShort(4) != 3) {
            Intrinsics.throwIllegalArgument("Unknown format");
            throw null;
        }
        this.version = this.buffer.getInt(8);
        this.pointCount = this.buffer.getInt(68);
        this.placeCount = this.buffer.getInt(64);
        // The place table fills the last placeCount 8-byte entries of the buffer: capacity 10000
        // and placeCount 100 put it at 9200.
        this.placeTableOffset = this.buffer.capacity() - (this.placeCount << 3);
        int stringCount = this.buffer.getInt(12);
        this.countryCount = this.buffer.getInt(16);
        this.regionCount = this.buffer.getInt(20);
        this.townCount = this.buffer.getInt(24);
        this.polygonCount = this.buffer.getInt(28);
        this.stringOffsetTable = this.buffer.getInt(32);
        this.countryTableOffset = this.buffer.getInt(36);
        this.regionTableOffset = this.buffer.getInt(40);
        this.cellOffset = this.buffer.getInt(44);
        this.townTableOffset = this.buffer.getInt(48);
        this.dataOffset = this.buffer.getInt(52);
        this.gridSize = this.buffer.getInt(56);
        // The offset table holds stringCount + 1 ints, so each string takes its end from the next
        // entry, and the string bytes start right after the table. For example, a table at 72 with
        // 10 strings gives 72 + 44 = 116.
        this.stringDataOffset = this.stringOffsetTable + ((stringCount + 1) << 2);
    }

    public final ArrayList<String> namesOf(int[] indices) {
        // The LinkedHashSet drops repeated indices but keeps first-seen order, so [5, 2, 5] looks
        // up 5 and then 2.
        Collection<Integer> indexSet = new LinkedHashSet<>(MapsKt.mapCapacity(indices.length));
        for (int index : indices) {
            indexSet.add(index);
        }
        Iterable list = CollectionsKt.toList(indexSet);
        ArrayList<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

        for (Number item : (Iterable<Number>) list) {
            result.add(stringAt(item.intValue()));
        }

        ArrayList<String> validNames = new ArrayList<String>();
        for (Object name : result) {
            String str = (String) name;
            // Empty names are dropped, so the result can be shorter than the number of distinct
            // indices.
            if (str.length() > 0) {
                validNames.add(str);
            }
        }

        return validNames;
    }

    // Cached by a key packed from the table, the slot and the index.
    public final synchronized Polygons polygonsAt(int table, int index, int pointerOffset, int slot) {
        BoundedCache cache = this.indexCache;
        // table is shifted by 40 bits and slot by 32 bits, so table 1, slot 3 and index 7 give (1
        // << 40) | (3 << 32) | 7.
        Long longKey = (long) table << 40 | (long) slot << 32 | index;
        Object obj = cache.get(longKey);
        if (obj == null) {
            // The int at pointerOffset is relative to dataOffset.
            obj = readPolygons(this.dataOffset + this.buffer.getInt(pointerOffset));
            cache.put(longKey, obj);
        }
        return (Polygons) obj;
    }

    public final int findCell(int value) {
        int i = 0;
        int right = this.polygonCount - 1;

        // Finds the last cell entry whose second int is at most value; rounding mid up keeps i
        // moving so the loop ends. With keys 0, 10, 20 and value 15, mid 1 (10 <= 15) sets i to 1,
        // mid 2 (20 > 15) sets right to 1, and entry 1 is chosen. A value below every key leaves i
        // at 0.
        while (i < right) {
            int mid = (i + right + 1) >>> 1;
            if (this.buffer.getInt(this.cellOffset + (mid << 3) + 4) <= value) {
                i = mid;
            } else {
                right = mid - 1;
            }
        }

        // Returns the first int of the chosen 8-byte entry, not the key it was matched on.
        return this.buffer.getInt(this.cellOffset + (i << 3));
    }

    public final int countryEntryOffset(int index) {
        return this.countryTableOffset + (index * 48);
    }

    public final String countryNameAt(int index, NameLanguage language) {
        // Country names are read from the start of the entry, unlike region names, whose triple
        // starts 4 bytes in.
        return pickName(this.readTriple(this.countryEntryOffset(index), 4), language);
    }

    // Rings: a point count and a first point, then zigzag varint deltas for the rest.
    public final Polygons readPolygons(int index) {
        ByteBuffer buffer = this.buffer;
        // The ring count is an unsigned 16-bit value, so it ranges from 0 to 65535.
        int count = buffer.getShort(index) & 0xFFFF;
        int offset = index + 2;
        ArrayList<int[]> rings = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            // Each ring starts with a 12-byte header: the point count, then the first point's x
            // and y as plain ints.
            int totalSize = buffer.getInt(offset);

            int x = buffer.getInt(offset + 4);

            int y = buffer.getInt(offset + 8);

            offset += 12;

            // x and y are stored interleaved, so point l lands at indices 2l and 2l + 1.
            int[] points = new int[totalSize << 1];
            points[0] = x;
            points[1] = y;

            for (int l = 1; l < totalSize; l++) {
                for (int t = 0; t < 2; t++) {
                    long value = 0L;
                    int shift = 0;
                    int next;

                    // Varint format: 7 bits per byte, low bits first, with the high bit set on
                    // every byte except the last. For example, bytes 0xAC 0x02 give 44 + (2 << 7)
                    // = 300.
                    while (true) {
                        next = offset + 1;
                        byte current = buffer.get(offset);

                        value |= (long) (current & 0x7F) << shift;

                        // Check for continuation
                        if ((current & 0xFF) < 128) {
                            break;
                        }

                        shift += 7;
                        offset = next;
                    }

                    // Zigzag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2, so 300 becomes 150; the
                    // result is then added to the running x or y.
                    int coord = (int) ((value >>> 1) ^ -(value & 1L));

                    if (t == 0) {
                        x += coord; // x
                    } else {
                        y += coord;
                    }
                    // next already points past the last byte of the varint, so the following read
                    // starts at the next value.
                    offset = next;
                }

                int j = l << 1;
                points[j] = x;
                points[j + 1] = y;
            }
            rings.add(points);
        }

        Polygons result = new Polygons();
        result.rings = rings;

        // The fence publishes rings before the result is returned and possibly stored in the
        // shared cache.
        VarHandle.storeStoreFence();

        return result;
    }

    // Even-odd ray casting after a bounding box check.
    public final boolean containsPoint(int entryOffset, int table, int index, double latitude, double longitude) {
        // Degrees are scaled by 10000 and truncated toward zero, and the stored ints are compared
        // in those units, so longitude 21.01234 becomes 210123.
        long x = (long) (longitude * 10000.0d);
        long y = (long) (10000.0d * latitude);
        ByteBuffer buffer = this.buffer;
        // The bounding box is four ints at the start of the entry (min x, min y, max x, max y at
        // offsets 0, 4, 8 and 12); a point outside it returns false without decoding any ring.
        if (x >= buffer.getInt(entryOffset) && y >= buffer.getInt(entryOffset + 4) && x <= buffer.getInt(entryOffset + 8) && y <= buffer.getInt(entryOffset + 12)) {
            // The polygon pointer sits 28 bytes into the entry. The cache key uses table, index
            // and slot 3.
            ArrayList rings = polygonsAt(table, index, entryOffset + 28, 3).rings;
            int size = rings.size();
            boolean inside = false;

            // Every ring toggles the same flag, so under the even-odd rule a ring lying inside
            // another cuts a hole in it.
            for (int k = 0; k < size; k++) {
                int[] points = (int[]) rings.get(k);
                int length = points.length / 2;
                int previous = length - 1;

                for (int current = 0; current < length; current++) {
                    long x1 = points[current << 1];
                    long y1 = points[(current << 1) + 1];
                    long x2 = points[previous << 1];
                    long y2 = points[(previous << 1) + 1];
                    // Only edges crossing the horizontal line through the point can toggle the
                    // flag; the strict > tests count a vertex that lies on that line on one side
                    // only.
                    if ((y1 > y) != (y2 > y)) {
                        // This cross product in long arithmetic shows which side of the edge the
                        // point is on, without division or int overflow; the required sign depends
                        // on whether the edge runs up or down. For the square (0,0), (10,0),
                        // (10,10), (0,10) and the point (5,5), only the edge at x = 10 toggles, so
                        // the point counts as inside.
                        long orientation = ((y - y1) * (x2 - x1)) - ((y2 - y1) * (x - x1));
                        if (y2 > y1 ? orientation > 0L : orientation < 0L) {
                            inside = !inside;
                        }
                    }
                    previous = current;
                }
            }
            return inside;
        }
        return false;
    }

    public final int[] readTriple(int startOffset, int width) {
        int[] triple = new int[3];

        for (int index = 0; index < 3; index++) {
            // Width 4 reads three ints 4 bytes apart; any other width reads three 3-byte values.
            if (width == 4) {
                // Read a single integer from the buffer at the computed offset
                triple[index] = this.buffer.getInt(startOffset + (index << 2));
            } else {
                int byteOffset = startOffset + (index * 3);

                // Read 3 bytes and combine them into a single integer
                int byte2 = this.buffer.get(byteOffset) & 0xFF;
                int byte1 = (this.buffer.get(byteOffset + 1) & 0xFF) << 8;
                int byte0 = (this.buffer.get(byteOffset + 2) & 0xFF) << 16;

                // The three bytes form a little-endian 24-bit value, so bytes 01 02 03 give
                // 0x030201, which is 197121.
                triple[index] = byte2 | byte1 | byte0;
            }
        }

        return triple;
    }

    public final String pickName(int[] triple, NameLanguage language) {
        // POLISH reads triple[0] first and any other language reads triple[1]. An empty result
        // falls back to triple[2] and then to triple[1], which may itself be empty.
        String firstName = stringAt(language == NameLanguage.POLISH ? triple[0] : triple[1]);
        if (firstName.length() == 0) {
            firstName = stringAt(triple[2]);
            if (firstName.length() == 0) {
                return stringAt(triple[1]);
            }
        }
        return firstName;
    }

    public final int regionEntryOffset(int index) {
        return this.regionTableOffset + (index * 48);
    }

    public final String regionNameAt(int index, NameLanguage language) {
        return pickName(readTriple(regionEntryOffset(index) + 4, 4), language);
    }

    public final int townEntryOffset(int cellIndex) {
        // Town entries are 21 bytes: two unsigned shorts at 0 and 2, population at 4, and a
        // 3-byte name triple at 8.
        return this.townTableOffset + (cellIndex * 21);
    }

    public final double latitudeAt(int cellIndex, int coordinate) {
        // coordinate is a cell number in rows of 360 * gridSize cells, and the integer quotient
        // gives the row. The unsigned 16-bit value at the town entry's start, divided by 65535,
        // adds a fraction of one cell. With gridSize 10 and coordinate 3605, row 1 gives -89.9,
        // and the fraction adds at most 0.1.
        return ((double) (coordinate / (360 * this.gridSize)) / this.gridSize) - 90.0 +
                (((double) (this.buffer.getShort(townEntryOffset(cellIndex)) & 0xFFFF) / 65535) / this.gridSize);
    }

    public final double longitudeAt(int cellIndex, int coordinate) {
        // The remainder gives the column: coordinate 3605 with gridSize 10 leaves 5, which gives
        // -179.5 plus the fraction stored 2 bytes into the entry.
        return ((double) (coordinate % (360 * this.gridSize)) / this.gridSize) - 180.0 +
                (((double) (this.buffer.getShort(townEntryOffset(cellIndex) + 2) & 0xFFFF) / 65535) / this.gridSize);
    }

    public final String townNameAt(int index, NameLanguage language) {
        return pickName(readTriple(townEntryOffset(index) + 8, 3), language);
    }

    public final long townPopulation(int index) {
        // The population is read as unsigned, so a stored int of -1 gives 4294967295.
        return Integer.toUnsignedLong(buffer.getInt(townEntryOffset(index) + 4));
    }

    public final synchronized String stringAt(int index) {
        HashMap<Integer, String> cache = this.stringCache;
        Integer key = index;
        // The method is synchronized, so the cache lookup and the insert below happen under one
        // lock.
        String cachedValue = cache.get(key);

        if (cachedValue == null) {
            // String index spans from entry index to entry index + 1 of the offset table, relative
            // to stringDataOffset; equal offsets give an empty string.
            int startOffset = this.buffer.getInt(this.stringOffsetTable + (index << 2));
            int endOffset = this.buffer.getInt(this.stringOffsetTable + ((index + 1) << 2));
            int length = endOffset - startOffset;
            byte[] bytes = new byte[length];

            // Create a sliced buffer for the string data
            this.buffer
                    .slice(this.stringDataOffset + startOffset, length)
                    .get(bytes);

            // Decode the bytes into a String
            cachedValue = new String(bytes, Charsets.UTF_8);

            // Store the String in the cache
            cache.put(key, cachedValue);
        }

        // Return the cached or newly created String
        return cachedValue;
    }

    public final int findPlaceIndex(int index) {
        int low = 0;
        int high = placeCount - 1;

        // Binary search over the sorted 8-byte key and value entries at the end of the buffer. A
        // found key returns its value, and a missing key returns index itself: with entries 4 to 9
        // and 7 to 2, 7 maps to 2 and 5 stays 5.
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int position = placeTableOffset + (mid << 3);
            int currentValue = buffer.getInt(position);

            if (currentValue < index) {
                low = mid + 1;
            } else if (currentValue > index) {
                high = mid - 1;
            } else {
                return buffer.getInt(position + 4);
            }
        }

        return index;
    }
}
