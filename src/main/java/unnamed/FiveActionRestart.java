package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of GalleryComposablesKt.FiveActionBar: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class FiveActionRestart implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public Function0 onFirst;
    public Function0 onSecond;
    public Function0 onThird;
    public Function0 onFourth;
    public Function0 onFifth;

    public FiveActionRestart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        GalleryComposablesKt.FiveActionBar(this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
