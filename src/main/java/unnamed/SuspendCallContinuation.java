/*
 * Continuation frame for a suspend call made by owner: savedA, savedB and label hold its progress.
 * On resume, invokeSuspend stores the result and calls owner again with this frame as the second
 * argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object savedA;
    public Object savedB;
    public Object result;
    public int label;
    public final Function2 owner;

    public SuspendCallContinuation(Function2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
