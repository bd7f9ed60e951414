package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Body of ComposeHelpers.ConfirmDialog: title and message from their resource ids, the checkbox
 * row when showCheckbox, and the Cancel and confirm buttons (buttonType 1 normal, 2 destructive).
 */
public final class ConfirmLambdaE implements Function2 {
    public byte buttonType;
    public boolean destructive;
    public Function0 onConfirm;
    public boolean showCheckbox;
    public boolean checked;
    public Function0 onCancel;
    public int titleRes;
    public int messageRes;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            EditorSlots.confirmBody(this.buttonType, this.destructive, this.onConfirm, this.showCheckbox, this.checked, this.onCancel, this.titleRes, this.messageRes, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
