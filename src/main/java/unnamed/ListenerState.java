package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * The viewer page's control toggle (StateUpdateAction, kind 5): a tap on the page shows or hides
 * the viewer's controls held in visibilityState. isInteractive and gestureHandler are the page's,
 * captured with it (judgement: nothing in the caller reads them back).
 */
public final class ListenerState implements ResultMapper {
    public final byte kind;
    public boolean isInteractive;
    public GestureHandler gestureHandler;
    public MutableState visibilityState;

    public ListenerState(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object map(Object input) {
        visibilityState.setValue(!(Boolean) visibilityState.getValue());
        return Unit.INSTANCE;
    }
}
