/*
 * Holds the suspension state for a Function2 owner. On resume it saves the result, sets the sign
 * bit of label, and calls owner.invoke(null, this) to continue from where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class OwnerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Function2 owner;

    public OwnerContinuation(Function2 obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
