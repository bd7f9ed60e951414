package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Object input;
    public int flags;
    public final Function1 source;

    /**
     * Keeps the loading source so that invokeSuspend can re-enter load with this continuation.
     */
    public StepContinuation(Function1 loadable, Continuation continuation) {
        super(continuation);
        this.source = loadable;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.input = object;
        // Stores the resumed value and sets the sign bit of flags, then re-enters load with this
        // object as its continuation.
        this.flags |= Integer.MIN_VALUE;
        return this.source.invoke(this);
    }
}
