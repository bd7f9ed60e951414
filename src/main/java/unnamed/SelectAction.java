package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 3: a segmented choice (ContentLambda2) was tapped: hands the option to the mapper and
 * closes the menu (state).
 */
public final class SelectAction implements Function0 {
    public final byte kind;
    public ResultMapper mapper;
    public Enum option;
    public MutableState state;

    public SelectAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        mapper.map(option);
        state.setValue(false);
        return Unit.INSTANCE;
    }
}
