package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Dialog buttons chosen by kind. Kind 3: the dismiss button of the image editor's discard dialog,
 * which closes the dialog and stays in the editor.
 */
public final class ConfirmLambda implements Function2 {
    public final byte kind;
    public MutableState shown;

    public ConfirmLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        if (this.kind != 3) {
            throw new IllegalStateException("ConfirmLambda kind " + this.kind);
        }
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            EditorSlots.keepEditingButton(this.shown, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
