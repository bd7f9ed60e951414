package unnamed;

import kotlin.ranges.RangesKt;

/**
 * Each key holds a single value unwrapped, or an mt2 list once it has two or more values.
 */
public final class MultiValueMap {
    public ut2 map;

    /**
     * A negative slot from g means the key is absent; ~slot is its insert index, so -4 gives 3.
     */
    public static final void put(ut2 multimap, Object key, Object value) {
        int slot = multimap.g(key);
        boolean isNew = slot < 0;
        Object current = isNew ? null : multimap.c[slot];
        Object newValue = value;
        if (current != null) {
            // An existing mt2 value is treated as the key's list, so the new value is appended to
            // it.
            if (current instanceof mt2) {
                ((mt2) current).a(value);
                newValue = current;
            } else {
                mt2 list = new mt2(2);
                list.a(current);
                list.a(value);
                newValue = list;
            }
        }
        if (isNew) {
            int index = ~slot;
            multimap.b[index] = key;
            multimap.c[index] = newValue;
        } else {
            multimap.c[slot] = newValue;
        }
    }

    /**
     * Removes the most recently added value. An emptied list drops the key, and a list down to one
     * element is unwrapped.
     */
    public static final Object remove(ut2 multimap, rq2 key) {
        Object value = multimap.h(key);
        if (value == null) {
            return null;
        }
        if (value instanceof mt2) {
            mt2 list = (mt2) value;
            if (list.i()) {
                kp4.b("List is empty.");
                return null;
            }
            int index = list.b - 1;
            Object removedValue = list.g(index);
            list.l(index);
            removedValue.getClass();
            if (list.i()) {
                multimap.l(key);
            }
            // Restores the rule that a single value is stored unwrapped.
            if (list.b == 1) {
                multimap.n(key, list.f());
            }
            return removedValue;
        }
        multimap.l(key);
        return value;
    }

    /**
     * Compacts the list in place. Each element is copied left by the count removed so far, so [a,
     * b, c] with b removed becomes [a, c, c], and the tail from size - removedCount to size is
     * then passed to um.L0 with null.
     */
    public static final void removeIf(ut2 multimap, rq2 key, ResultMapper predicate) {
        Object value = multimap.h(key);
        if (value == null) {
            return;
        }
        if (value instanceof mt2) {
            mt2 list = (mt2) value;
            int size = list.b;
            Object[] elements = list.a;
            int removedCount = 0;
            DateRange indices = RangesKt.until(0, size);
            int current = indices.k;
            int last = indices.l;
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
            um.L0(size - removedCount, size, null, elements);
            list.b -= removedCount;
            if (list.i()) {
                multimap.l(key);
            }
            if (list.b == 1) {
                multimap.n(key, list.f());
                return;
            }
            return;
        }
        if (((Boolean) predicate.map(value)).booleanValue()) {
            multimap.l(key);
        }
    }

    /**
     * An empty map returns the static xy2.b, not a new list. List values are expanded one level,
     * in slot order.
     */
    public static final mt2 flattenValues(ut2 multimap) {
        if (multimap.j()) {
            mt2 empty = xy2.b;
            empty.getClass();
            return empty;
        }
        mt2 result = new mt2();
        Object[] values = multimap.c;
        long[] metadata = multimap.a;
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
                            if (entry instanceof mt2) {
                                result.b((mt2) entry);
                            } else {
                                result.a(entry);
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
        ut2 multimap = this.map;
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
