package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes a dialog: sets its shown state to false (the dismiss/cancel action of the editor's
 * discard and save dialogs).
 */
public final class DialogCloser implements Function0 {
    public MutableState shown;

    @Override
    public final Object invoke() {
        this.shown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
