package unnamed;

import java.util.Comparator;
import kotlin.Pair;

/**
 * Kind 14: orders (item, date) pairs by their items with comparator (Kotlin's
 * compareBy(comparator) { it.first }).
 */
public final class CoroutineKey implements Comparator<Object> {
    public final byte kind;
    public Comparator comparator;

    public CoroutineKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return comparator.compare(((Pair) a).getFirst(), ((Pair) b).getFirst());
    }
}
