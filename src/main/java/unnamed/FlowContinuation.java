/*
 * Continuation for a suspended dispatchPreFling on source: on resume it saves the result in input,
 * sets the sign bit of flags to mark re-entry, and calls dispatchPreFling again with a zero
 * velocity and itself as the continuation.
 */
package unnamed;

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object input;
    public int flags;
    public final NestedScrollDispatcher source;

    public FlowContinuation(NestedScrollDispatcher flowProvider, Continuation continuation) {
        super(continuation);
        source = flowProvider;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.input = object;
        this.flags |= Integer.MIN_VALUE;
        return NestedScrollCalls.dispatchPreFling(this.source, 0L, this);
    }
}
