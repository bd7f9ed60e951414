package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

/**
 * The video editor's small handlers over one state: kind 4 toggles the menu, 5 closes it, 6 cancels
 * the running export (the Job in state).
 */
public final class StateLambda implements Function0 {
    public final byte kind;
    public MutableState state;

    public StateLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 4) {
            state.setValue(!(Boolean) state.getValue());
        } else if (kind == 5) {
            state.setValue(false);
        } else {
            Job job = (Job) state.getValue();
            if (job != null) {
                job.cancel(null);
            }
        }
        return Unit.INSTANCE;
    }
}
