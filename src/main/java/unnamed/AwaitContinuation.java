/*
 * Cancellable continuation that, when cancelled, reports the cause taken from its linked job
 * rather than only the parent's cancellation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class AwaitContinuation extends CancellableContinuationImpl {
    public JobSupport job;

    public AwaitContinuation(int i, Continuation delegate) {
        super(delegate, i);
    }

    @Override
    public final Throwable getContinuationCancellationCause(Job parent) {
        Object state = this.job.getState$kotlinx_coroutines_core();
        if (state instanceof CompletionState) {
            Throwable cause = ((CompletionState) state).getCause();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof CompletedExceptionally) {
            return ((CompletedExceptionally) state).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    protected final String nameString() {
        return "AwaitContinuation";
    }
}
