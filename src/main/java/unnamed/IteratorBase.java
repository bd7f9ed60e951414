package unnamed;

import java.util.ConcurrentModificationException;

/**
 * Iteration over a SequenceHolder (source): index is the next position, lastIndex the one last
 * returned (-1 before any), expectedModCount the holder's modCount the iterator expects.
 */
public abstract class IteratorBase {
    public Object source;
    public int index;
    public int lastIndex;
    public int expectedModCount;

    public IteratorBase(int index) {
        this.index = index;
    }

    public final boolean hasNext() {
        return this.index < ((SequenceHolder) this.source).size;
    }

    /**
     * Puts index on the next position to return. The holder keeps its elements dense, so that is
     * index itself, held at size once the end is passed.
     */
    public final void computeNext() {
        int size = ((SequenceHolder) this.source).size;
        if (this.index > size) {
            this.index = size;
        }
    }

    /** Throws when the holder was changed other than through this iterator. */
    public final void checkForComodification() {
        if (((SequenceHolder) this.source).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }
}
