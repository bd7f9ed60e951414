/*
 * Composable content that shows one label as text, and skips that work when the composer reports
 * no change to its inputs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Content of ScreenLambda's toggle button (kind 7): the label text. */
public final class LabelLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public String label;

    public LabelLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // When the changed bits report no change, skipToGroupEnd keeps the text emitted last time
        // instead of calling it again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Texts.text(this.label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
