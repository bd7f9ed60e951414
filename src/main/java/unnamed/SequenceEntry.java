package unnamed;

/**
 * An entry view handed out by SequenceIterator kind 0: the holder, the position in it, and the
 * holder's modCount when the entry was made.
 */
public final class SequenceEntry {
    public SequenceHolder owner;
    public int position;
    public int modCount;
}
