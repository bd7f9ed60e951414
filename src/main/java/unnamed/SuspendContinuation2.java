/*
 * Continuation that resumes a stored two-argument suspend function.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final Function2 function;
    public Object receiver;

    public SuspendContinuation2(Function2 suspendFunction1, Continuation completion) {
        super(completion);
        this.function = suspendFunction1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume; the function is then
        // re-entered with a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.function.invoke((Object) null, this);
    }
}
