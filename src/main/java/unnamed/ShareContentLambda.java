package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Kind 10: AnimatedVisibility content of the root screen's share panel; first is the one-slot
 * holder of the last panel shown, second the panel's state (a MutableState handed on as its
 * State view), cleared when the panel is done.
 */
public final class ShareContentLambda implements Function3<AnimatedVisibilityScope, Composer, Integer, Unit> {
    public final byte kind;
    public SharePanel[] first;
    public State second;

    public ShareContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(AnimatedVisibilityScope scope, Composer composer, Integer changed) {
        SharePanel panel = first[0];
        if (panel == null) {
            composer.startReplaceGroup(-1);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-2);
            MutableState shareState = (MutableState) second;
            GalleryComponents.sharePanel(panel, (Function0) () -> {
                shareState.setValue(null);
                return Unit.INSTANCE;
            }, composer, 0);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
