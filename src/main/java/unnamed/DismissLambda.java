package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismiss of the result dialog of ComposeHelpers.MediaListScreen (kind 19): clears the pending
 * result, which hides the dialog.
 */
public final class DismissLambda implements Function0, ResultMapper {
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

    /** As a dialog's ResultMapper (GalleryScreenLambda kinds 12 and 13, DismissLambda 25 and 21): the same dismiss, whatever it is given. */
    @Override
    public Object map(Object input) {
        return invoke();
    }
}
