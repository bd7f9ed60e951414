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

    /**
     * As a dialog's ResultMapper: kind 21 (GalleryScreenLambda kind 13's cancel) the same dismiss,
     * whatever it is given; kind 25 (kind 12's onValueChange) keeps the typed text in the state.
     */
    @Override
    public Object map(Object input) {
        if (kind == 25) {
            result.setValue(input);
            return Unit.INSTANCE;
        }
        return invoke();
    }
}
