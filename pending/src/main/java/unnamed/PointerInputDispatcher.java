/*
 * Selects one of eleven suspend routines by the byte type, passing each the incoming payload
 * together with the object held in data, and runs it as pointer input handling. Cases 0, 5, 6 and
 * 7 go through ImageGeometryUtils.runSuspend, cases 1, 8 and the default through coroutineScope,
 * and cases 3, 4 and 9 through PointerInput.collectIn. Case 2 calls collectWith on the payload
 * itself.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * One handler class whose behaviour is chosen by type. data must hold the class that type casts it
 * to, or invoke throws ClassCastException.
 */
public final class PointerInputDispatcher implements PointerInputEventHandler {

    /**
     * The constructor leaves this null, so it has to be assigned before invoke runs. Cases 3, 4
     * and 9 read fields from it straight away.
     */
    public Object data;
    /**
     * Fixed at construction. Because byte is signed, negative values also fall to the default
     * branch.
     */
    public final byte type;

    public PointerInputDispatcher(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Payload payload, Continuation continuation) {
        Object result;
        byte type = this.type;
        // Returned in place of any result that is not the suspension marker, so a completed call
        // always reports Unit.
        Object unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                result = ImageGeometryUtils.runSuspend(payload, new PointerHandler((PointerState) this.data, null, (byte) 0), continuation);
                // In every case COROUTINE_SUSPENDED is passed through so the caller suspends; any
                // other result is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;

            case 1:
                // coroutineScope returns only after every child launched by the lambda has
                // finished, so this call completes only when all that work is done.
                result = CoroutineScopeKt.coroutineScope(new SuspendDispatchLambda(payload, (DispatchTarget) this.data, null, (byte) 29), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;

            case 2:
                // Unlike the other cases, this one casts the payload rather than data, so the
                // payload has to be a ScopeHolder here.
                result = ((ScopeHolder) payload).collectWith(continuation, new ResultMapping((ResultMapper) this.data, null, (byte) 2));
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;

            case 3:
                // The state value is read once, at invoke time, and the flow found then is the one
                // collected. A later change to state does not redirect this call.
                result = PointerInput.collectIn(payload, (ValueFlow) ((StateHolder) this.data).state.getValue(), null, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;

            case 4:
                // Cases 4 and 9 behave the same way and differ only in the holder type. Each
                // passes its flow and its target to collectIn.
                ScopedFlow b = (ScopedFlow) this.data;
                result = PointerInput.collectIn(payload, b.flow, b.target, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;

            case 5:
                result = ImageGeometryUtils.runSuspend(payload, new ResultMapping((DensityProvider) this.data, null, (byte) 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;

            case 6:
                result = ImageGeometryUtils.runSuspend(payload, new ValueSetter((Provider) this.data, null), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;

            case 7:
                // The handler gets a bound reference to tryShowContextMenu on the MenuHost held in
                // data.
                result = ImageGeometryUtils.runSuspend(payload, new PointerHandler(new FunctionRef(1, (MenuHost) this.data, MenuHost.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, (byte) 12), null, (byte) 1), continuation);
                CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Same outcome as the other cases: a suspended marker or Unit.
                if (result != coroutine_SUSPENDED) {
                    result = unit;
                }
                return result == coroutine_SUSPENDED ? result : unit;

            case 8:
                result = CoroutineScopeKt.coroutineScope(new DataSuspendLambda((ScopeProvider) this.data, payload, null, (byte) 11), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;

            case 9:
                ScopedHolder b2 = (ScopedHolder) this.data;
                result = PointerInput.collectIn(payload, b2.flow, b2.target, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;

            // Every type outside 0 to 9 lands here and expects a TileLayout in data.
            default:
                TileLayout b3 = (TileLayout) this.data;
                // Like cases 1 and 8, this runs inside coroutineScope, so it waits for any
                // children started by OverscrollBlock.
                result = CoroutineScopeKt.coroutineScope(new OverscrollBlock(payload, b3, (byte) 23), continuation);
                CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result != coroutine_SUSPENDED2) {
                    result = unit;
                }
                return result == coroutine_SUSPENDED2 ? result : unit;
        }
    }
}
