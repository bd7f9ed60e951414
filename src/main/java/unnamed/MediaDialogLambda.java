package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Dialog buttons chosen by kind. Kind 0: the confirm button of the image editor's discard dialog,
 * which closes the dialog and leaves the editor without saving.
 */
public final class MediaDialogLambda implements Function2 {
    public final byte kind;
    public Function0 onBack;
    public MutableState shown;

    public MediaDialogLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        if (this.kind != 0) {
            throw new IllegalStateException("MediaDialogLambda kind " + this.kind);
        }
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            EditorSlots.discardButton(this.shown, this.onBack, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
