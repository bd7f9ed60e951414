package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SelectionComponents.ConfirmDialog: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ConfirmDialogRestart implements Function2<Composer, Integer, Unit> {
    public int count;
    public boolean checked;
    public Function0 onDismiss;
    public Function0 onConfirm;
    public short changedFlags;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        SelectionComponents.ConfirmDialog(this.count, this.checked, this.onDismiss, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
