package unnamed;

import java.util.Set;

/**
 * caseId 0 runs onSettled when the state equals SettledState.INSTANCE. Case 1 runs it when the
 * state is not an UnlockedState.
 */
public final class SuspendStateWaitLambda extends SuspendLambdaBase implements SuspendFunction2 {
    public final byte caseId;
    public final ActionHandler onSettled;
    public final MutableState stateFlow;

    public SuspendStateWaitLambda(ActionHandler onSettled, MutableState stateFlow, Continuation completion, byte caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.onSettled = onSettled;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (caseId) {
            case 0 -> {
                CoroutineScope scope = (CoroutineScope) value;
                // Each call runs a fresh copy made by create. The body never suspends, so Unit is
                // returned directly.
                SuspendStateWaitLambda streamCollector = (SuspendStateWaitLambda) create((Continuation) continuation, scope);
                Unit unit = Unit.INSTANCE;
                streamCollector.invokeSuspend(unit);
                return unit;
            }
            default -> {
                CoroutineScope scope = (CoroutineScope) value;
                SuspendStateWaitLambda streamCollector = (SuspendStateWaitLambda) create((Continuation) continuation, scope);
                Unit unit = Unit.INSTANCE;
                streamCollector.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object $result) {
        switch (caseId) {
            case 0 -> {
                return new SuspendStateWaitLambda(onSettled, stateFlow, continuation, (byte) 0);
            }
            default -> {
                // Any caseId other than 0 becomes 1 in the copy.
                return new SuspendStateWaitLambda(onSettled, stateFlow, continuation, (byte) 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (caseId) {
            case 0 -> {
                CoroutineSingletons step = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed earlier result is rethrown before the state is read.
                ResultKt.rethrowFailure($result);
                // The state is read once, when the body runs. There is no waiting for it to
                // change.
                if (AnimationSpecsKt.isEqual((SettleState) this.stateFlow.getValue(), SettledState.INSTANCE)) {
                    this.onSettled.run();
                }
                return Unit.INSTANCE;
            }
            default -> {
                CoroutineSingletons step = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.rethrowFailure($result);
                Set mimeTypes = GalleryComposablesKt.unsupportedMimeTypes;
                // Any value that is not an UnlockedState, including null, triggers onSettled.
                if (!((UnlockState) this.stateFlow.getValue() instanceof UnlockedState)) {
                    this.onSettled.run();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
