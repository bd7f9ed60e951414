package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the result and label of a suspended owner.call, so resuming re-enters call with this same
 * continuation.
 */
public final class SuspendCallContinuation extends ContinuationImpl {
    public Object savedA;
    public Object savedB;
    public Object result;
    public int label;
    public final SuspendCallable owner;

    public SuspendCallContinuation(SuspendCallable owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}
