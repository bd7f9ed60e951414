/*
 * Shows the occupied slots of an ObjectSet as a java.util.Set without copying: size reads the
 * set's size field, and the iterator walks the live keys table in slot order.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A java.util.Set view of an ObjectSet, whose table DependencyTracker.collect scans directly. */
public final class TrackingSet extends AbstractSet<Object> {
    public final ObjectSet _set;

    public TrackingSet(ObjectSet set) {
        _set = set;
    }

    @Override
    public int size() {
        return _set.size;
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            // next starts at the first full slot; for an empty table it equals keys.length, so
            // hasNext is false at once.
            private int next = advance(0);

            private int advance(int index) {
                // Example: four slots with only 1 and 3 full. advance(0) gives 1, next() returns
                // keys[1], advance(2) gives 3, then advance(4) gives 4 and iteration ends.
                while (index < _set.keys.length && !_set.isFull(index)) {
                    index++;
                }
                return index;
            }

            @Override
            public boolean hasNext() {
                return next < _set.keys.length;
            }

            @Override
            public Object next() {
                // Past the last full slot, next() throws NoSuchElementException, as the Iterator
                // contract requires.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Object element = _set.keys[next];
                next = advance(next + 1);
                return element;
            }
        };
    }
}
