package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Label slot of the aspect preset chips in ComposeHelpers.AspectRatioPicker (kind 8): the preset's
 * label as plain text.
 */
public final class LabelHolder implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public String label;

    public LabelHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        int bits = changed;
        if (composer.shouldExecute((bits & 3) != 2, bits & 1)) {
            // Everything but the text and the null modifier and style takes Text's default.
            TextComposables.text(label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x7FC);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
