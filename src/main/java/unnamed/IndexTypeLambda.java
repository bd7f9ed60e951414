package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The content type of a lazy list's item at an index (LazyListScope.items over the list l, as its
 * inline form builds it with the default content type): null. Kinds 1 (albums), 4 and 6.
 */
public final class IndexTypeLambda implements Function1 {
    public final byte kind;
    public Object l;

    public IndexTypeLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        return null;
    }
}
