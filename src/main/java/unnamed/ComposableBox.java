/*
 * Composable body with two layouts chosen by mode: mode 0 draws a spacer sized lower by upper, and
 * any other mode draws a 20-size icon only when lower equals upper. Callers set lower and upper
 * before invoking it.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ComposableBox implements Function2 {
    public final byte mode;
    public float lower;
    public float upper;

    public ComposableBox(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Mode 0 falls out of the switch to the spacer code after it; every other mode is handled
        // in default.
        switch (mode) {
            default: {
                Composer composer = (Composer) composerObject;
                if (composer.shouldExecute((((Integer) changedObject) & 3) != 2, ((Integer) changedObject) & 1)) {
                    float low = lower;
                    float high = upper;
                    // Both branches open a replace group with its own key and close it at
                    // endReplaceGroup, so moving between showing and hiding the icon replaces that
                    // group's content.
                    if (low == high) {
                        composer.startReplaceGroup(1991081181);
                        float size = 20.0f;
                        CardFactory.Icon(ComposeForms.painterResource(2130968594, 0, composer), null, ModifierFactory.size(Modifier.Companion, size), 0L, composer, 440, 8);
                    } else {
                        composer.startReplaceGroup(1594072491);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0:
        }
        Composer composer = (Composer) composerObject;
        if (composer.shouldExecute((((Integer) changedObject) & 3) != 2, ((Integer) changedObject) & 1)) {
            SpacerKt.Spacer(SizeModifiers.size(Modifier.Companion, lower, upper), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
