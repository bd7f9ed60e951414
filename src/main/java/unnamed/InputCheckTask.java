package unnamed;

import androidx.compose.material3.SearchBarState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Block SuspendWorker kind 3 launches when the search text grows while the field is focused
 * (material3 SearchBarDefaults.InputField): kind 3 expands the search bar.
 */
public final class InputCheckTask implements Function2<Object, Object, Object> {
    public final SearchBarState state;
    public final byte kind;

    public InputCheckTask(SearchBarState state, Continuation continuation, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return this.state.animateToExpanded((Continuation) continuation);
    }
}
