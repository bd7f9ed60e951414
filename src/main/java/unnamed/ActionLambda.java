package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Argument-free actions chosen by kind. Kind 11: the default interaction handler of
 * TileUtils.DrawTiles, which does nothing. Kind 14 (SlideshowOptionsComposable 0, the language
 * button): sets target to true, the state that shows the language choice. Other kinds belong to
 * their files' owners and are not written here. PhotoInfoContent 6 (the content of an editable
 * row, opening the date edit through state) runs only with an edit handler (markerState), which
 * the info panel is joined without: the date edit dialog is not in the build.
 */
public final class ActionLambda implements Function0 {
    public final byte kind;
    /** PhotoInfoContent 6: the state its edit content opens (not written, see above). */
    public MutableState state;
    /** Kind 14: the state that shows the language choice. */
    public MutableState target;

    public ActionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11:
                return Unit.INSTANCE;
            case 14:
                this.target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActionLambda kind " + this.kind + " is not written");
        }
    }
}
