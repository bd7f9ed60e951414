package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/** A live view of the elements of set that predicate accepts (the base of FilteredSortedSet). */
public class FilteredSet extends AbstractSet {
    public final Set set;
    public final Predicate predicate;

    public FilteredSet(Set set, Predicate predicate) {
        this.set = set;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return Iterators.filter(set.iterator(), predicate);
    }

    @Override
    public int size() {
        return Iterators.size(iterator());
    }
}
