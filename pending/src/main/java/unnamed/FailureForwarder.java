package unnamed;

/**
 * Completion handler that passes the job's final state on to the waiting callback.
 */
public final class FailureForwarder extends AbstractCompletion {

    public AwaitContinuation callback;

    @Override
    public final boolean isHandled() {
        return false;
    }

    @Override
    public final void onFailure(Throwable cause) {
        // The outcome is read from the job's state, not from the cause argument. A failed state
        // resumes the callback with the exception it stores.
        Object state = getJob().getState();

        if (state instanceof CompletedExceptionally) {
            // Transfer the original exception to the callback
            callback.resumeWith(ResultUtils.failure(((CompletedExceptionally) state).cause));
        } else {
            // Transfer the unboxed result to the callback
            callback.resumeWith(ComposeHelpers.unwrapResult(state));
        }
    }
}
