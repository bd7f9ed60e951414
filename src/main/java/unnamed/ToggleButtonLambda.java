package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Actions slot of the selection top bar (SelectionComponents.ConfirmDialog, kind 1): the
 * select-all toggle, showing whether every item is selected and calling onClick.
 */
public final class ToggleButtonLambda implements Function3<RowScope, Composer, Integer, Unit> {
    public final byte kind;
    public boolean checked;
    public Function0 onClick;

    public ToggleButtonLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(RowScope scope, Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            SelectionBars.selectAllToggle(this.checked, this.onClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
