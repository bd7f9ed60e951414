/*
 * Holds the suspension state for MediaIndexSync.runLoggedRead. When resumed, it stores the result,
 * sets the sign bit of label, and calls runLoggedRead again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MediaIndexSync owner;

    public DispatchContinuation(MediaIndexSync obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells runLoggedRead that it is being resumed, not called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runLoggedRead(null, this);
    }
}
