/*
 * Continuation that, when resumed, keeps the result in `pending`, flags `label` and calls the
 * owner again with itself, so the owner resumes its suspended work from the state recorded in
 * `label`.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation2 extends ContinuationImpl {
    public int label;
    public Object pending;
    public final Function2 owner;

    public SuspendingContinuation2(Function2 suspender, Continuation completion) {
        super(completion);
        this.owner = suspender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pending = obj;
        // high bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
