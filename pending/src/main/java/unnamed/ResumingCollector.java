package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class ResumingCollector extends AbstractResumable implements StackFrame {
    public final Continuation continuation;

    public ResumingCollector(Continuation continuation, ModifierChain context) {
        super(context, true);
        this.continuation = continuation;
    }

    /**
     * Resumes the intercepted continuation, cancellably, with the final state.
     */
    @Override
    public void afterCompletion(Object input) {
        // Completion resumes through the intercepted continuation rather than calling it directly.
        EmptySerializers.resumeCancellable(IntrinsicsKt.intercepted(this.continuation), ResultUtils.toResult(input));
    }

    /**
     * Resumes the continuation directly with the given state.
     */
    @Override
    public void afterResume(Object result) {
        continuation.h(ResultUtils.toResult(result));
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public final StackFrame getCallerFrame() {
        // The wrapped continuation is the caller frame only if it is a StackFrame; otherwise the
        // chain ends with null.
        Continuation continuation = this.continuation;
        StackFrame cont = continuation instanceof StackFrame ? (StackFrame) continuation : null;

        return cont;
    }
}
