/*
 * A continuation frame for the suspending function held in parent. On resumption it stores the
 * result, marks label and calls parent again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedState;
    public FlowCollector savedCoroutine;
    public final Function2 parent;

    public SuspendingContinuation(Function2 parent, Continuation completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering parent. The lower bits, which hold the
        // saved step, are left unchanged.
        this.label |= 0x80000000;
        return this.parent.invoke(null, this);
    }
}
