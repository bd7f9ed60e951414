package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SelectionComponents.ClearButton: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class SelectionStateLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public SelectionState state;

    public SelectionStateLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        SelectionComponents.ClearButton(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
