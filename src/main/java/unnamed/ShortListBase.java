package unnamed;

/** A growable primitive array builder (ShortArrayList). */
public abstract class ShortListBase {
    /** The filled part as a primitive array. */
    public abstract Object toArray();

    public abstract void ensureCapacity(int capacity);

    public abstract int size();
}
