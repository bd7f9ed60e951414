package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: a segmented choice (ContentLambda2) as the selected one shows it: the check mark while
 * option is the selected one, then the option's name.
 */
public final class OptionContent implements Function2 {
    public final byte kind;
    public Enum option;
    public Enum selected;

    public OptionContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (option == selected) {
                CardFactory.Icon(PainterResources_androidKt.painterResource(2130968594, composer, 0), null, null, 0L, composer, 48, 12);
            }
            TextComposables.text(option.name(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
