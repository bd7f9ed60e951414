package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Argument-free actions chosen by kind. Kind 11: the default interaction handler of
 * TileUtils.DrawTiles, which does nothing. Kind 14 (SlideshowOptionsComposable 0, the language
 * button): sets target to true, the state that shows the language choice. Kind 6
 * (PhotoInfoContent, the composable content of the editable date row, given an edit handler
 * markerState): InfoRows.editButton, which sets state to true, opening the info panel's date
 * edit. Other kinds belong to their files' owners and are not written here.
 */
public final class ActionLambda extends Lambda implements Function0, Function2 {
    public final byte kind;
    /** Kind 6: the state that opens the date edit. */
    public MutableState state;
    /** Kind 14: the state that shows the language choice. */
    public MutableState target;

    public ActionLambda(byte kind) {
        // The arity Kotlin reads when it casts the lambda: kind 6 is called as (composer, changed).
        super(kind == 6 ? 2 : 0);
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

    /** Kind 6 as composable content (composer, changed). */
    @Override
    public final Object invoke(Object composer, Object changed) {
        InfoRows.editButton(this.state, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
