/*
 * Composable lambda that draws a vertical-ellipsis text, choosing its colour from the Boolean in
 * state on each composition. state must be set before the first invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The video editor's menu button content (kind 6): the "more" mark, dimmed while exporting (state). */
public final class IconLambda implements Function2 {
    public final byte kind;
    public MutableState state;

    public IconLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The body runs unless the low two bits of the changed flags equal 2 and the composer
        // allows skipping; a skipped call must still close its group through skipToGroupEnd.
        if (composer.shouldExecute(((Integer) changedArg & 3) != 2, (Integer) changedArg & 1)) {
            // While state holds true, ARGB 0x61000000 (black at about 38% alpha) goes into the
            // high 32 bits of the packed colour; otherwise 0L is passed.
            long color = (Boolean) state.getValue() ? 0x61000000L << 32 : 0L;
            Texts.text("\u22ee", null, color, 0L, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
