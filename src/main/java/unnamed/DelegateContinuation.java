/*
 * Continuation for a suspended call to source.emit: on resume it stores the result in input, sets
 * the sign bit of flags so the re-entered call can tell a resumption from a first call, and calls
 * emit(null, this) again.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public Object input;
    public int flags;
    public final FlowCollector source;

    public DelegateContinuation(FlowCollector eventSource, Continuation continuation) {
        super(continuation);
        this.source = eventSource;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.input = object;
        this.flags |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
