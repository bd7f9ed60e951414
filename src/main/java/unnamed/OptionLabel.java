/*
 * Composes the enum constant held in option as a Text of its declared name, so the label is the
 * constant's name rather than a looked-up string. The kind byte is stored but not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: the label of a segmented choice (ContentLambda2): the option's name.
 */
public final class OptionLabel implements Function2 {
    public final byte kind;
    public Enum option;

    public OptionLabel(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // A null option makes name() throw, so option must be set before the slot composes.
            TextComposables.text(option.name(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
