package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Flips the Boolean state held in first (kinds 10 and 11: a page tap shows or hides the controls; 25: a caption row). */
public final class StateCallback implements Function0 {
    public final byte kind;
    public MutableState first;

    public StateCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        first.setValue(!Boolean.TRUE.equals(first.getValue()));
        return Unit.INSTANCE;
    }
}
