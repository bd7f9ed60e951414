package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Flips the Boolean state held in first (kind 13: the viewer options switch). */
public final class ToggleLambda implements Function0 {
    public final byte kind;
    public MutableState first;

    public ToggleLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        first.setValue(!Boolean.TRUE.equals(first.getValue()));
        return Unit.INSTANCE;
    }
}
