/*
 * Composable body that draws the selection title from the count field, which must be set before
 * composition, and skips it when Compose allows.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Title slot of the selection top bar (SelectionComponents.ConfirmDialog, kind 8): "count selected". */
public final class CountTextLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public int count;

    public CountTextLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // A value of changed & 3 other than 2 counts as possibly changed input, so the title
        // recomposes; otherwise shouldExecute may skip the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SelectionBars.selectionTitle(this.count, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
