package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupportKt;

/**
 * Completion handler that passes the job's final state on to the waiting callback.
 */
public final class FailureForwarder extends JobNode {

    public AwaitContinuation callback;

    @Override
    public final boolean getOnCancelling() {
        return false;
    }

    @Override
    public final void invoke(Throwable cause) {
        // The outcome is read from the job's state, not from the cause argument. A failed state
        // resumes the callback with the exception it stores.
        Object state = getJob().getState$kotlinx_coroutines_core();

        if (state instanceof CompletedExceptionally) {
            // Transfer the original exception to the callback
            callback.resumeWith(ResultKt.createFailure(((CompletedExceptionally) state).cause));
        } else {
            // Transfer the unboxed result to the callback
            callback.resumeWith(JobSupportKt.unboxState(state));
        }
    }
}
