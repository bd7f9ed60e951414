package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.MediaListScreen: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class MediaListUpdate implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Function0 onBack;
    public Function1 onOpenItem;
    public ScreenState viewModel;

    public MediaListUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.MediaListScreen(this.onBack, this.onOpenItem, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
