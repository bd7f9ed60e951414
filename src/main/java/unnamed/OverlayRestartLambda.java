package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of GalleryComposables.renderThemedOverlay: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class OverlayRestartLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public boolean visible;
    public Function0 onComplete;
    public TransitionType effect;
    public Function1 config;
    public int alpha;
    public Function1 sourceRect;

    public OverlayRestartLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        GalleryComposables.renderThemedOverlay(this.visible, this.onComplete, this.effect, this.config, this.alpha, this.sourceRect, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
