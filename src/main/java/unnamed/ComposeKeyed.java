package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * onSizeChanged callback of ComposeHelpers.RotatedImageContent (kind 15): stores the measured
 * container size (an IntSize) as a PackedSize in containerSize.
 */
public final class ComposeKeyed implements Function1<Object, Unit> {
    public final byte kind;
    public MutableState containerSize;

    public ComposeKeyed(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object size) {
        containerSize.setValue(PackedSize.of(((IntSize) size).getPackedValue()));
        return Unit.INSTANCE;
    }
}
