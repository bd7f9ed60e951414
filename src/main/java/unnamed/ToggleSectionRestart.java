package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SelectionComponents.ToggleSection: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ToggleSectionRestart implements Function2<Composer, Integer, Unit> {
    public boolean checked;
    public Function0 onToggle;
    public byte changedFlags;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        SelectionComponents.ToggleSection(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onToggle, composer, this.checked);
        return Unit.INSTANCE;
    }
}
