package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of GalleryComposablesKt.ActionRow: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ActionRowRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Function0 onFirst;
    public Function0 onSecond;
    public Function0 onThird;

    public ActionRowRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        GalleryComposablesKt.ActionRow(this.onFirst, this.onSecond, this.onThird, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
