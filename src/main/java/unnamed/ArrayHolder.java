package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * A deferred read of a state (StateUpdateAction, kind 20): invoking it returns the current value
 * of value, so the page reads its offset only where it is used.
 */
public final class ArrayHolder implements Function0 {
    public final byte kind;
    public MutableState value;

    public ArrayHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return value.getValue();
    }
}
