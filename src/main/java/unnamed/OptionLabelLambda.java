/*
 * Composes a Text whose string comes from the resource id stored in first, resolved through
 * stringResource for the current configuration. The kind byte is stored but not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The label of an option: the string resource in first.
 */
public final class OptionLabelLambda implements Function2 {
    public final byte kind;
    public Object first;

    public OptionLabelLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // first is typed Object but must hold a boxed Integer resource id. Anything else fails
            // this cast when the slot composes.
            TextComposables.text(StringResources_androidKt.stringResource((Integer) first, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
