package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ComposeHelpers.MediaLocationDialog: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class MediaDialogUpdate implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public MediaItem l;
    public Function0 m;
    public Function1 n;

    public MediaDialogUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposeHelpers.MediaLocationDialog(this.l, this.m, this.n, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
