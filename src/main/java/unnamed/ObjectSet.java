package unnamed;

/** Set over a ControlTable. */
public final class ObjectSet extends ControlTable {
    @Override
    void moved(int from, int to) {
    }

    /** Returns true if element was not in the set. */
    public boolean add(Object element) {
        return insertIndex(element) < 0;
    }

    /** Returns true if element was in the set. */
    public boolean remove(Object element) {
        int index = find(element);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }
}
