package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 4: the viewer reports the item now shown and whether its info is open; the info panel
 * follows the item while it is open and closes when the viewer hides the info.
 */
public final class StateBinder implements Function2<Object, Object, Unit> {
    public final byte kind;
    public MutableState first;

    public StateBinder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object item, Object open) {
        first.setValue((Boolean) open && item != null ? new InfoPanel((MediaItem) item) : null);
        return Unit.INSTANCE;
    }
}
