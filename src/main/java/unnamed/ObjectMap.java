/*
 * Maps object keys to values. ControlTable finds and places the key slots, and values is a
 * parallel array indexed by the same slot. When the table reallocates, allocate keeps the previous
 * array so that moved can copy a value from its old slot to its new one. Reads, writes and
 * removals all go through find or insertIndex and then touch values at the slot they return.
 */
package unnamed;

/** Map over a ControlTable; values[i] belongs to keys[i]. */
public final class ObjectMap extends ControlTable {
    public Object[] values;
    private Object[] oldValues;

    @Override
    void allocate(int capacity) {
        super.allocate(capacity);
        // This must run before values is replaced, or moved would copy from the new, empty array.
        oldValues = values;
        values = new Object[capacity];
    }

    @Override
    void moved(int from, int to) {
        values[to] = oldValues[from];
    }

    public Object get(Object key) {
        int index = find(key);
        return index < 0 ? null : values[index];
    }

    public boolean containsKey(Object key) {
        return find(key) >= 0;
    }

    /** Returns the value key had before, or null. */
    public Object put(Object key, Object value) {
        int index = insertIndex(key);
        Object old = null;
        // A negative index is the complement of the slot newly taken for an absent key, so nothing
        // was there before.
        if (index < 0) {
            index = ~index;
        } else {
            old = values[index];
        }
        values[index] = value;
        return old;
    }

    /** Returns the value key had, or null. */
    public Object remove(Object key) {
        int index = find(key);
        if (index < 0) {
            return null;
        }
        Object old = values[index];
        removeIndex(index);
        return old;
    }

    public void removeIndex(int index) {
        removeAt(index);
        // Clears the slot so the map no longer holds the removed value.
        values[index] = null;
    }
}
