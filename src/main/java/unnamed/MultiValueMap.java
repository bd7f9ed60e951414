package unnamed;

import androidx.collection.MutableObjectList;
import androidx.collection.MutableScatterMap;
import androidx.collection.ObjectList;
import androidx.collection.ObjectListKt;
import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Each key holds a single value unwrapped, or a MutableObjectList once it has two or more values.
 */
public final class MultiValueMap {
    public MutableScatterMap map;

    /**
     * A negative slot from findInsertIndex means the key is absent; ~slot is its insert index, so -4 gives 3.
     */
    public static final void put(MutableScatterMap multimap, Object key, Object value) {
        int slot = multimap.findInsertIndex(key);
        boolean isNew = slot < 0;
        Object current = isNew ? null : multimap.values[slot];
        Object newValue = value;
        if (current != null) {
            // An existing MutableObjectList value is treated as the key's list, so the new value is appended to
            // it.
            if (current instanceof MutableObjectList) {
                ((MutableObjectList) current).add(value);
                newValue = current;
            } else {
                MutableObjectList list = new MutableObjectList(2);
                list.add(current);
                list.add(value);
                newValue = list;
            }
        }
        if (isNew) {
            int index = ~slot;
            multimap.keys[index] = key;
            multimap.values[index] = newValue;
        } else {
            multimap.values[slot] = newValue;
        }
    }

    /**
     * Removes the most recently added value. An emptied list drops the key, and a list down to one
     * element is unwrapped.
     */
    public static final Object remove(MutableScatterMap multimap, Object key) {
        Object value = multimap.get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof MutableObjectList) {
            MutableObjectList list = (MutableObjectList) value;
            if (list.isEmpty()) {
                Failures.noSuchElement("List is empty.");
                return null;
            }
            int index = list._size - 1;
            Object removedValue = list.get(index);
            list.removeAt(index);
            removedValue.getClass();
            if (list.isEmpty()) {
                multimap.remove(key);
            }
            // Restores the rule that a single value is stored unwrapped.
            if (list._size == 1) {
                multimap.set(key, list.first());
            }
            return removedValue;
        }
        multimap.remove(key);
        return value;
    }

    /**
     * Compacts the list in place. Each element is copied left by the count removed so far, so [a,
     * b, c] with b removed becomes [a, c, c], and the tail from size - removedCount to size is
     * then filled with null.
     */
    public static final void removeIf(MutableScatterMap multimap, Object key, ResultMapper predicate) {
        Object value = multimap.get(key);
        if (value == null) {
            return;
        }
        if (value instanceof MutableObjectList) {
            MutableObjectList list = (MutableObjectList) value;
            int size = list._size;
            Object[] elements = list.content;
            int removedCount = 0;
            IntRange indices = RangesKt.until(0, size);
            int current = indices.getFirst();
            int last = indices.getLast();
            if (current <= last) {
                while (true) {
                    elements[current - removedCount] = elements[current];
                    if (((Boolean) predicate.map(elements[current])).booleanValue()) {
                        removedCount++;
                    }
                    if (current == last) {
                        break;
                    } else {
                        current++;
                    }
                }
            }
            ArraysKt.fill(elements, null, size - removedCount, size);
            list._size -= removedCount;
            if (list.isEmpty()) {
                multimap.remove(key);
            }
            if (list._size == 1) {
                multimap.set(key, list.first());
                return;
            }
            return;
        }
        if (((Boolean) predicate.map(value)).booleanValue()) {
            multimap.remove(key);
        }
    }

    /**
     * An empty map returns the shared emptyObjectList(), not a new list. List values are expanded one level,
     * in slot order.
     */
    public static final ObjectList flattenValues(MutableScatterMap multimap) {
        if (multimap.isEmpty()) {
            ObjectList empty = ObjectListKt.emptyObjectList();
            empty.getClass();
            return empty;
        }
        MutableObjectList result = new MutableObjectList();
        Object[] values = multimap.values;
        long[] metadata = multimap.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long controlBytes = metadata[group];
                // Each group holds 8 control bytes; a byte below 0x80 marks an occupied slot
                if ((((~controlBytes) << 7) & controlBytes & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Scans 8 slots for every group before the last and 7 for the last one; a
                    // partial group ends the loop.
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((controlBytes & 255) < 128) {
                            // Slot index is group * 8 + slot, e.g. group 2, slot 5 is index 21.
                            Object entry = values[(group << 3) + slot];
                            if (entry instanceof MutableObjectList) {
                                result.addAll((MutableObjectList) entry);
                            } else {
                                result.add(entry);
                            }
                        }
                        controlBytes >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        MutableScatterMap multimap = this.map;
        if (!(obj instanceof MultiValueMap)) {
            return false;
        }
        multimap.getClass();
        return multimap.equals(((MultiValueMap) obj).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return "MultiValueMap(map=" + this.map + ")";
    }
}
