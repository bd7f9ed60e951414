package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Hash table of keys that DependencyTracker scans through its control words: the control byte of
 * slot i is byte i % 8 of control[i / 8]. 0x80 marks an empty slot, 0xFE a removed one, and a
 * byte below 0x80 (seven bits of the key's hash) a slot in use. A table of capacity 2^n - 1 slots
 * has (capacity + 15) / 8 control words, so a scan's last word covers seven slots.
 */
public abstract class ControlTable {
    public Object[] keys;
    public long[] control;
    int size;
    // Slots in use or removed; an empty slot ends a search.
    int used;

    ControlTable() {
        allocate(7);
    }

    void allocate(int capacity) {
        keys = new Object[capacity];
        control = new long[(capacity + 15) >> 3];
        Arrays.fill(control, 0x8080808080808080L);
        size = 0;
        used = 0;
    }

    /** Called for each key a rehash moves from slot from of the old table to slot to. */
    abstract void moved(int from, int to);

    private int controlAt(int index) {
        return (int) (control[index >> 3] >>> ((index & 7) << 3)) & 0xFF;
    }

    private void setControl(int index, long value) {
        int shift = (index & 7) << 3;
        control[index >> 3] = control[index >> 3] & ~(0xFFL << shift) | value << shift;
    }

    private static int hash(Object key) {
        return Objects.hashCode(key) * 0x9E3779B9;
    }

    public final boolean isFull(int index) {
        return controlAt(index) < 0x80;
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    /** Slot of key, or -1 when it is absent. */
    final int find(Object key) {
        int capacity = keys.length;
        int h = hash(key);
        int index = (h >>> 7) % capacity;
        for (int i = 0; i < capacity; i++) {
            int c = controlAt(index);
            if (c == 0x80) {
                return -1;
            }
            if (c == (h & 0x7F) && Objects.equals(keys[index], key)) {
                return index;
            }
            index = (index + 1) % capacity;
        }
        return -1;
    }

    /** Slot of key; when key is absent it takes a free slot and returns the complement of it. */
    final int insertIndex(Object key) {
        int found = find(key);
        if (found >= 0) {
            return found;
        }
        if ((used + 1) * 8 > keys.length * 7) {
            // Grows when at least half the slots hold keys, else only clears removed slots.
            rehash(size * 2 >= keys.length ? keys.length * 2 + 1 : keys.length);
        }
        int capacity = keys.length;
        int h = hash(key);
        int index = (h >>> 7) % capacity;
        while (isFull(index)) {
            index = (index + 1) % capacity;
        }
        if (controlAt(index) == 0x80) {
            used++;
        }
        size++;
        setControl(index, h & 0x7F);
        keys[index] = key;
        return ~index;
    }

    final void removeAt(int index) {
        setControl(index, 0xFE);
        keys[index] = null;
        size--;
    }

    private void rehash(int capacity) {
        Object[] oldKeys = keys;
        long[] oldControl = control;
        allocate(capacity);
        for (int i = 0; i < oldKeys.length; i++) {
            if ((oldControl[i >> 3] >>> ((i & 7) << 3) & 0xFF) < 0x80) {
                moved(i, ~insertIndex(oldKeys[i]));
            }
        }
    }
}
