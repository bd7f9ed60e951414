package unnamed;

/** Continuation that holds the state machine of the suspending {@code ProgressReporter.report}. */
public final class ContinuationStateMachine extends Continuation2 {

  public final ProgressReporter owner;

  public ReportFrame frame;
  public Collector scope;
  public Object input;
  public int stateBits;
  public ProgressReporter callee;
  public CancellableJob sequence;
  public Object result;

  public ContinuationStateMachine(ProgressReporter owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    input = result;
    // The sign bit flags a resume; report is then re-entered with this continuation and a null
    // argument.
    stateBits |= Integer.MIN_VALUE;
    owner.report(null, this);
    return CoroutineMarkers.COROUTINE_SUSPENDED;
  }
}
