package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The remembered onGloballyPositioned callback of ComposeLambdaImpl (kinds 2 and 14): publishes the
 * box's layout coordinates to the state each time it is placed.
 */
public final class StateRef implements Function1<LayoutCoordinates, Unit> {
    public final byte kind;
    public MutableState state;

    public StateRef(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(LayoutCoordinates coordinates) {
        this.state.setValue(coordinates);
        return Unit.INSTANCE;
    }
}
