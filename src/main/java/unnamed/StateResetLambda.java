package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears a state of the root screen: kind 9 closes the media viewer (the opened item), kind 7
 * the message dialog.
 */
public final class StateResetLambda implements Function0<Unit> {
    public final byte kind;
    public MutableState first;

    public StateResetLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        first.setValue(null);
        return Unit.INSTANCE;
    }
}
