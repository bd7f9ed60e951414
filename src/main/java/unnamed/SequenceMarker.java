package unnamed;

/**
 * Marks the iterators over a SequenceHolder (SequenceIterator).
 */
public interface SequenceMarker {
}
