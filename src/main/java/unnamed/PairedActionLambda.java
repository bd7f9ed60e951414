package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 2: opens the dialog of the items in first (their state, second, takes them). Kind 5: asks
 * the ConfirmState in first to confirm the action in second.
 */
public final class PairedActionLambda implements Function0 {
    public final byte kind;
    public Object first;
    public Object second;

    public PairedActionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 5) {
            ((ConfirmState) first).request((Function0) second);
        } else {
            ((MutableState) second).setValue((List) first);
        }
        return Unit.INSTANCE;
    }
}
