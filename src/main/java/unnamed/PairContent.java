package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A middle slot of a list item (ContentComposer) drawn in the colour of its state: kind 0 the
 * icon slot, kind 1 the label slot. A null slot draws nothing.
 */
public final class PairContent implements Function2 {
    public final byte kind;
    public ComposableLambda slot;
    public StateHolder2 state;

    public PairContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            RowLayout.slot(this.slot, ColorOps.unbox(this.state.state.getValue()), 0.0f, 0.0f, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
