package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class ResumingCollector extends AbstractCoroutine implements CoroutineStackFrame {
    public final Continuation continuation;

    public ResumingCollector(Continuation continuation, CoroutineContext context) {
        super(context, true, true);
        this.continuation = continuation;
    }

    /**
     * Resumes the intercepted continuation, cancellably, with the final state.
     */
    @Override
    public void afterCompletion(Object input) {
        // Completion resumes through the intercepted continuation rather than calling it directly.
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.continuation), CompletionStateKt.recoverResult(input, this.continuation));
    }

    /**
     * Resumes the continuation directly with the given state.
     */
    @Override
    public void afterResume(Object result) {
        continuation.resumeWith(CompletionStateKt.recoverResult(result, continuation));
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // The wrapped continuation is the caller frame only if it is a CoroutineStackFrame; otherwise the
        // chain ends with null.
        Continuation continuation = this.continuation;
        CoroutineStackFrame cont = continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;

        return cont;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }
}
