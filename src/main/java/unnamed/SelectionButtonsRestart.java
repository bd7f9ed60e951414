package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SelectionComponents.SelectionButtons: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class SelectionButtonsRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public SelectionState state;
    public List items;

    public SelectionButtonsRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        SelectionComponents.SelectionButtons(this.state, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
