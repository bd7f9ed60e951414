package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

/**
 * Default value factory of a composition local (kind 23: SelectionComponents.StateLocal, whether
 * a selection is active, false until a selection screen sets it).
 */
public final class DefaultStateLambda implements Function0 {
    public final byte kind;

    public DefaultStateLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
