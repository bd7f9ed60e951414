package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SelectionComponents.SyncStatus: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class SyncStatusRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Function0 onClick;
    public boolean enabled;

    public SyncStatusRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        SelectionComponents.SyncStatus(RecomposeScopeImplKt.updateChangedFlags(1), this.onClick, composer, this.enabled);
        return Unit.INSTANCE;
    }
}
