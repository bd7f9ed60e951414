/*
 * Resumes a suspending Function2. It stores the result, sets the sign bit of labelBits, and
 * invokes owner again with a null first argument and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
    public int labelBits;
    public final Function2 owner;
    public Object result;

    public SuspendContinuation3(final Function2 owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object arg0) {
        this.result = arg0;
        this.labelBits |= -2147483648;
        return this.owner.invoke(null, this);
    }
}
