package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;

/**
 * A remembered drawBehind callback. kind 24 is the one ContentComposer builds: first is the
 * density, second the item's shape, third its key; rebuilt when any of them changes.
 */
public final class DrawCallback implements ResultMapper {
    public final byte kind;
    public Density first;
    public Shape second;
    public KeySource third;

    public DrawCallback(byte kind) {
        this.kind = kind;
    }

    /** Draws behind the item; the background and clip that follow it paint the shape itself. */
    @Override
    public Object map(Object input) {
        return Unit.INSTANCE;
    }
}
