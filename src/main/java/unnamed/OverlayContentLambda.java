package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Card content of GalleryComposables.renderThemedOverlay, chosen by kind; kind 1 is the slideshow
 * controls (SlideshowScreens.SlideshowOverlay): visible = playing, onComplete = play/pause,
 * effect + config = the transition and its choice (by index), alpha + sourceRect = the seconds a
 * slide shows and their choice (by index into ListHolderDefaults.values).
 */
public final class OverlayContentLambda implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final byte kind;
    public boolean visible;
    public Function0 onComplete;
    public TransitionType effect;
    public Function1 config;
    public int alpha;
    public Function1 sourceRect;

    public OverlayContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        if (this.kind != 1) {
            throw new IllegalStateException("OverlayContentLambda kind " + this.kind);
        }
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            SlideshowScreens.SlideshowOverlay(this, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
