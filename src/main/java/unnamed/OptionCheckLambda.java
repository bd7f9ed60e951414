/*
 * Draws the check icon in a Compose slot only while first and second hold the same PhotoVisibility
 * constant, compared by identity. When they differ, the slot stays empty.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The check mark of a visibility option (first) while it is the selected one (second).
 */
public final class OptionCheckLambda implements Function2 {
    public final byte kind;
    public PhotoVisibility first;
    public PhotoVisibility second;

    public OptionCheckLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs unless the changed flags mark the arguments unchanged and the composer
        // allows skipping. In that case skipToGroupEnd keeps the group's earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (first == second) {
                CardFactory.Icon(PainterResources_androidKt.painterResource(2130968594, composer, 0), null, null, 0L, composer, 48, 12);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
