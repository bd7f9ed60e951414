/*
 * A two-argument suspend lambda that, given a coroutine scope, checks a MutableState holding an
 * UnlockState and may call onSettled. invoke makes a fresh copy through create and runs
 * invokeSuspend on it at once. invokeSuspend has no suspension point, so the whole check finishes
 * before invoke returns Unit. Which test applies depends on caseId, which every method switches
 * on.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.Set;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

/**
 * caseId 0 runs onSettled when the state equals LockedState.INSTANCE. Case 1 runs it when the
 * state is not an UnlockedState.
 */
public final class SuspendStateWaitLambda extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in every method. Any value other than 0 takes the second branch, and
     * create copies the case, so a copy behaves the same as the original.
     */
    public final byte caseId;
    public final Function0 onSettled;
    public final MutableState stateFlow;

    public SuspendStateWaitLambda(Function0 onSettled, MutableState stateFlow, Continuation completion, byte caseId) {
        // 2 is passed as the arity, matching the two arguments invoke receives.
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
                // A new instance bound to the caller's continuation runs the body, so this
                // instance is not tied to one call.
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
                return new SuspendStateWaitLambda(onSettled, stateFlow, continuation, (byte) 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (caseId) {
            case 0 -> {
                CoroutineSingletons step = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows when the lambda is resumed with a failure result instead
                // of running the check.
                ResultKt.throwOnFailure($result);
                // The state value is cast to UnlockState, so a value of another type throws
                // ClassCastException. A null value passes the cast, is not equal to
                // LockedState.INSTANCE, and skips onSettled.
                if (Intrinsics.areEqual((UnlockState) this.stateFlow.getValue(), LockedState.INSTANCE)) {
                    this.onSettled.invoke();
                }
                return Unit.INSTANCE;
            }
            default -> {
                CoroutineSingletons step = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                Set mimeTypes = GalleryComposablesKt.unsupportedMimeTypes;
                // A null value is not an UnlockedState instance, so in this case null also calls
                // onSettled.
                if (!((UnlockState) this.stateFlow.getValue() instanceof UnlockedState)) {
                    this.onSettled.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
