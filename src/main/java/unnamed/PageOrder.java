package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Order of the slideshow pages: the ids of the run go round in list order, so after the last id the
 * first one follows again.
 */
public final class PageOrder {
    private PageOrder() {
    }

    /**
     * The first id after id in ids that passes predicate, wrapping round to the start, with id
     * itself tried last; null when none passes. An id not in ids starts at the first id.
     */
    public static Long nextMatching(List ids, long id, Function1 predicate) {
        int size = ids.size();
        int start = ids.indexOf(id) + 1;
        for (int i = 0; i < size; i++) {
            Object candidate = ids.get((start + i) % size);
            if ((Boolean) predicate.invoke(candidate)) {
                return (Long) candidate;
            }
        }
        return null;
    }
}
