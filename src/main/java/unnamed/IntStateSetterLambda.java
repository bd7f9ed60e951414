package unnamed;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;

/** Stores the Int it is given in the state held in first (kind 1: the viewer's page). */
public final class IntStateSetterLambda implements ResultMapper {
    public final byte kind;
    public MutableIntState first;

    public IntStateSetterLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object input) {
        first.setIntValue(((Number) input).intValue());
        return Unit.INSTANCE;
    }
}
