/*
 * A coroutine continuation for a Function2 suspend call. invokeSuspend records the resumed result,
 * sets the sign bit of label, and calls the function again with null and this continuation, so the
 * function can recognize a resumption.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public Object result;
    public final Function2 this$0;
    public int I$0;
    public Object L$0;
    public Object L$1;
    public int label;

    public ResumableContinuation(Function2 suspendCallable, Continuation continuation2) {
        super(continuation2);
        this.this$0 = suspendCallable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
