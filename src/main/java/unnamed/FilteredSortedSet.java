/*
 * A SortedSet view that shows only the elements of a backing sorted set that pass a predicate.
 * Range views wrap the matching range of the backing set with the same predicate, and the
 * comparator is the backing set's own. first scans forward for a passing element, and last walks
 * backward through shrinking head sets until one passes.
 */
package unnamed;

import com.google.common.base.Predicate;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSet implements SortedSet {
    public FilteredSortedSet(Set<?> filtered, Predicate elementPredicate) {
        super(filtered, elementPredicate);
    }

    @Override
    public final SortedSet headSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) set).headSet(obj), predicate);
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet(((SortedSet) set).subSet(fromElement, toElement), predicate);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) set).tailSet(obj), predicate);
    }

    @Override
    public final Comparator comparator() {
        return ((SortedSet) set).comparator();
    }

    @Override
    public final Object first() {
        Iterator it = set.iterator();
        Predicate elementPredicate = predicate;
        while (it.hasNext()) {
            Object next = it.next();
            if (elementPredicate.apply(next)) {
                return next;
            }
        }
        // Reached only when no element passes; the return null after it runs only if noSuchElement
        // returns.
        Failures.noSuchElement();
        return null;
    }

    @Override
    public final Object last() {
        SortedSet filtered = (SortedSet) set;
        while (true) {
            // Each failing last element shrinks the view to the elements below it; once nothing is
            // left, last on the empty head set throws NoSuchElementException and ends the loop.
            Object last = filtered.last();
            if (predicate.apply(last)) {
                return last;
            }
            filtered = filtered.headSet(last);
        }
    }
}
