/*
 * Holds the suspended state of DismissAnimator.animateToTarget: on resume it saves the result,
 * sets the sign bit of flags and calls animateToTarget again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationRequest extends ContinuationImpl {
    public Object value;
    public int flags;
    public final DismissAnimator owner;

    public ContinuationRequest(DismissAnimator owner, Continuation zg) {
        super(zg);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.animateToTarget(this);
    }
}
