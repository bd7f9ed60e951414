package unnamed;

import kotlinx.coroutines.Job;

public final class AwaitContinuation extends SuspendedRequest {
    public JobImpl job;

    public AwaitContinuation(int i, ContinuationRef delegate) {
        super(i, delegate);
    }

    /**
     * Cause order: the completion cause if it is non-null, then a failed state's cause, and
     * otherwise the parent's cancellation cause.
     */
    @Override
    public final Throwable getCancelCause(Job parent) {
        Object state = this.job.currentState();
        if (state instanceof CompletionState) {
            Throwable cause = ((CompletionState) state).getCause();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof FailedCompletion) {
            return ((FailedCompletion) state).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String name() {
        return "AwaitContinuation";
    }
}
