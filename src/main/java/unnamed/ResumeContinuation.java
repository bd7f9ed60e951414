/*
 * Holds the suspension state for a Function2 delegate. On resume it stores the result, sets the
 * sign bit of label to mark the resume, and calls delegate.invoke(null, this) again so it can
 * carry on.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Function2 delegate;

    public ResumeContinuation(Function2 obj, Continuation completion) {
        super(completion);
        this.delegate = obj;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
