package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SelectionComponents.ActionChip: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ActionChipRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Function0 primaryAction;
    public Function0 secondaryAction;
    public Modifier modifier;

    public ActionChipRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        SelectionComponents.ActionChip(this.primaryAction, this.secondaryAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
