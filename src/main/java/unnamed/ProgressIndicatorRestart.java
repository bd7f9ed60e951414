package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SelectionComponents.ProgressIndicator: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ProgressIndicatorRestart implements Function2<Composer, Integer, Unit> {
    public boolean checked;
    public Modifier modifier;
    public int changedFlags;
    public byte defaultFlags;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        SelectionComponents.ProgressIndicator(this.checked, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
