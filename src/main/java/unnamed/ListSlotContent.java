package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The side slots of a list item (ContentComposer): kind 0 the start slot, spaced from the middle by
 * the item's start padding; kind 1 the end slot, spaced by its end padding. Each is drawn in the
 * colour of its state; a null slot draws nothing.
 */
public final class ListSlotContent implements Function2 {
    public final byte kind;
    public Insets insets;
    public Placement placement;
    public ComposableLambda slot;
    public StateHolder2 state;

    public ListSlotContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            long color = ColorOps.unbox(this.state.state.getValue());
            if (this.kind == 0) {
                RowLayout.slot(this.slot, color, 0.0f, this.insets.start, composer, 0);
            } else {
                RowLayout.slot(this.slot, color, this.insets.end, 0.0f, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
