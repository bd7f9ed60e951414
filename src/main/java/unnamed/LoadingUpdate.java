package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.LoadingIndicator: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class LoadingUpdate implements Function2<Composer, Integer, Unit> {
    public final byte kind;

    public LoadingUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.LoadingIndicator(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
