package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a panel of the root screen over the item the viewer passes: kind 27 the info panel,
 * kind 24 the editor panel.
 */
public final class StateSetter implements Function1<Object, Unit> {
    public final byte kind;
    public MutableState first;

    public StateSetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object item) {
        if (kind == 27) {
            first.setValue(new InfoPanel((MediaItem) item));
        } else {
            first.setValue(new EditPanel((MediaItem) item));
        }
        return Unit.INSTANCE;
    }
}
