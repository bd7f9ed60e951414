package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Argument-free actions chosen by kind. Kind 11: the default interaction handler of
 * TileUtils.DrawTiles, which does nothing. Other kinds (SlideshowOptionsComposable 14) belong to
 * their files' owners and are not written here. PhotoInfoContent 6 (the content of an editable
 * row, opening the date edit through state) runs only with an edit handler (markerState), which
 * the info panel is joined without: the date edit dialog is not in the build.
 */
public final class ActionLambda implements Function0 {
    public final byte kind;
    /** PhotoInfoContent 6: the state its edit content opens (not written, see above). */
    public MutableState state;

    public ActionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActionLambda kind " + this.kind + " is not written");
        }
    }
}
