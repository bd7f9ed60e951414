/*
 * Continuation object kept by a suspending collect on a MutableStateFlow. It stores the result it
 * is resumed with and calls collect again with itself as the continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/** Continuation that holds the state machine of the suspending {@code MutableStateFlow.collect}. */
public final class ContinuationStateMachine extends ContinuationImpl {

  public final MutableStateFlow owner;

  public AbstractSharedFlowSlot frame;
  public FlowCollector scope;
  public Object input;
  public int stateBits;
  public MutableStateFlow callee;
  public Job sequence;
  public Object result;

  public ContinuationStateMachine(MutableStateFlow owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Stores the resumed result and sets the sign bit of stateBits before calling collect with a
    // null collector; the method reports COROUTINE_SUSPENDED regardless of what collect returns.
    input = result;
    stateBits |= Integer.MIN_VALUE;
    owner.collect(null, this);
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
