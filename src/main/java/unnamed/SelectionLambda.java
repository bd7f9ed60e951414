package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 2: a visibility option (second) chosen while fourth is the current one: hands it to the
 * ResultMapper in third unless it is already current, and closes the menu (state in first).
 * Kind 14: hands the items (second) to the navigator (third) with the message (fourth) and clears
 * the selection (first).
 */
public final class SelectionLambda implements Function0 {
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public SelectionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 14) {
            ((ResultMapper) third).map(new kotlin.Pair((List) second, (String) fourth));
            ((SelectionState) first).clear();
        } else {
            if (second != fourth) {
                ((ResultMapper) third).map(second);
            }
            ((MutableState) first).setValue(false);
        }
        return Unit.INSTANCE;
    }
}
