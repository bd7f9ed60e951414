package unnamed;

/** Map of keys to ints over a ControlTable; values[i] belongs to keys[i]. */
public final class ObjectIntMap extends ControlTable {
    public int[] values;
    private int[] oldValues;

    @Override
    void allocate(int capacity) {
        super.allocate(capacity);
        oldValues = values;
        values = new int[capacity];
    }

    @Override
    void moved(int from, int to) {
        values[to] = oldValues[from];
    }

    /**
     * Slot of key. When key is absent a slot is taken for it and its complement returned; the
     * caller then writes the value there.
     */
    public int indexOf(Object key) {
        return insertIndex(key);
    }
}
