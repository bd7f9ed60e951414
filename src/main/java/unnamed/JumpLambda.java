package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * onValueChangeFinished of the straighten slider in ComposeHelpers.AspectRatioPicker (kind 1): the
 * drag ends, and the params the drag produced (dragParams, null when the value never changed) are
 * handed to onUpdate once, as one edit.
 */
public final class JumpLambda implements Function0<Unit> {
    public final byte kind;
    public Function1 onUpdate;
    public MutableState dragging;
    public MutableState dragParams;
    public State currentParams;

    public JumpLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        dragging.setValue(Boolean.FALSE);
        EditParams working = (EditParams) dragParams.getValue();
        if (working != null) {
            dragParams.setValue(null);
            onUpdate.invoke(working);
        }
        return Unit.INSTANCE;
    }
}
