package unnamed;

/**
 * Parallel arrays of the first size elements (values, and objects beside them when there are
 * any), with a modCount that every structural change raises so iterators can detect it.
 */
public final class SequenceHolder {
    public Object[] values;
    public Object[] objects;
    public int size;
    public int modCount;
}
