/*
 * Empties the object set held in objectSet after scanning its occupied slots for Bucket elements.
 * objectSet must be non-null before clear is called.
 */
package unnamed;

import androidx.collection.MutableScatterSet;

public final class ObjectSetCleaner implements Clearable {

    public boolean isAttached;
    public boolean isRequested;

    public boolean isDirty;
    public MutableScatterSet objectSet;

    public final void clear() {
        final MutableScatterSet objectSet = this.objectSet;
        // Each metadata long packs eight one-byte slot states, and elements holds the slot values
        // at the matching index.
        final Object[] elements = objectSet.elements;
        final long[] metadata = objectSet.metadata;
        final int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long n = metadata[i];
                // Skips a group whose eight slot bytes all mark empty or deleted slots.
                if ((~n << 7 & n & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Number of slots to read in this group: 8 while i < length, and 7 in the last
                    // group. For example, i == length gives 8 - 1 = 7, and the loop then stops.
                    final int n2 = 8 - (~(i - length) >>> 31);
                    for (int j = 0; j < n2; ++j) {
                        // A byte below 128 marks a full slot; shifting n by 8 brings the next
                        // slot's byte down.
                        if ((0xFFL & n) < 128L) {
                            final Object key = elements[(i << 3) + j];
                            if (key instanceof Bucket) {
                                final Bucket bucket = (Bucket) key;
                                final Object[] items = bucket.items;
                                final int size = bucket.size;
                                for (int k = 0; k < size; ++k) {
                                    final Object o = items[k];
                                }
                            }
                        }
                        n >>= 8;
                    }
                    if (n2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                ++i;
            }
        }
        objectSet.clear();
    }
}
