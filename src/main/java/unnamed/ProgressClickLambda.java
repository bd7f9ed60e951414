package unnamed;

import kotlin.jvm.functions.Function0;

/** Kind 17: the fraction of a sync done (SyncProgress in first), 0 while the total is unknown. */
public final class ProgressClickLambda implements Function0 {
    public final byte kind;
    public SyncProgress first;

    public ProgressClickLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return first.total > 0 ? (float) first.done / first.total : 0.0F;
    }
}
