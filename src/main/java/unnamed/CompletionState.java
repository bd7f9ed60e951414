package unnamed;

/**
 * The project's copy of kotlinx JobSupport.Finishing (private there): a job state that is
 * completing, with the root cause of its failure (AwaitContinuation).
 */
public interface CompletionState {
    Throwable getCause();
}
