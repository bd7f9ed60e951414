package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismiss of the result dialog of ComposeHelpers.MediaListScreen (kind 19): clears the pending
 * result, which hides the dialog.
 */
public final class DismissLambda implements Function0<Unit> {
    public final byte kind;
    public MutableState result;

    public DismissLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        result.setValue(null);
        return Unit.INSTANCE;
    }
}
