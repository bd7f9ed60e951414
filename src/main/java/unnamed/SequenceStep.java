package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 26: the year of a DatedEntry, the key the fallback keeps one entry per. */
public final class SequenceStep implements Function1<Object, Object> {
    public final byte kind;

    public SequenceStep(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((DatedEntry) obj).year;
    }
}
