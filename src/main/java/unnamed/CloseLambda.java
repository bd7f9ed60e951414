package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The video editor's close (kind 1): nothing while an export runs; with edits made (something to
 * undo) it asks first (pendingClose), else it closes.
 */
public final class CloseLambda implements Function0 {
    private final Function0 closeAction;
    private final MutableState exporting;
    private final MutableState editState;
    private final MutableState pendingClose;
    private final byte kind;

    public CloseLambda(Function0 closeAction, MutableState exporting, MutableState editState, MutableState pendingClose, byte kind) {
        this.closeAction = closeAction;
        this.exporting = exporting;
        this.editState = editState;
        this.pendingClose = pendingClose;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (EditorUi.isBusy(exporting)) {
            return Unit.INSTANCE;
        }
        EditState edit = (EditState) editState.getValue();
        if (edit != null && !edit.firstItems.isEmpty()) {
            pendingClose.setValue(true);
        } else {
            closeAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
