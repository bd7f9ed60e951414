package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * The key of a lazy list's item at an index (LazyListScope.items over a list, as its inline form
 * builds it): the key selector l applied to the item of list m. Kinds 11 (albums), 14 and 19.
 */
public final class IndexKeyLambda implements Function1 {
    public final byte kind;
    public Object l;
    public Object m;

    public IndexKeyLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        return ((Function1) this.l).invoke(((List) this.m).get((Integer) index));
    }
}
