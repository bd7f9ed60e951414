package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A slot lambda that gets only a colour state. kind 28 is the one ContentComposer builds for its
 * third slot: it is handed the state and no content, so it draws nothing.
 */
public final class StateContent implements Function2 {
    public final byte kind;
    public StateHolder2 state;

    public StateContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
