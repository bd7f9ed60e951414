/*
 * On resume, records the value in result, sets the sign bit of label, and calls the stored
 * two-argument function with null and itself, returning whatever that function returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingInvoker extends ContinuationImpl {
    public Object result;
    public int label;
    public final Function2 function;

    public SuspendingInvoker(Function2 function,
                      Continuation completion) {
        super(completion);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object x) {
        result = x;
        label |= Integer.MIN_VALUE;
        return function.invoke(null, this);
    }
}
