package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/** Stores the value it is given in the state held in first (kind 12: the viewer's scale mode). */
public final class StateSetterLambda implements ResultMapper {
    public final byte kind;
    public MutableState first;

    public StateSetterLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object input) {
        first.setValue(input);
        return Unit.INSTANCE;
    }
}
