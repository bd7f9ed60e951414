/*
 * Runs a pointer-input handler: each time Compose invokes it on a PointerInputScope, it hands a
 * new GestureLambda to awaitEachGesture. That lambda is built from the shared states, the
 * coroutine scope, the config and the threshold held in the fields. It then passes the suspension
 * marker back, or Unit when the loop finishes.
 */
package unnamed;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class GestureInputHandler implements PointerInputEventHandler {
    public MutableState scrollState;
    public MutableState releaseState;
    public MutableState contentState;
    public State selectionState;
    public MutableState cancelState;
    public State hoverState;
    public State pressState;
    public State dragState;
    public CoroutineScope coroutineScope;
    public GestureConfig touchSlop;
    public float swipeThreshold;

    @Override
    public final Object invoke(final PointerInputScope scope, final Continuation continuation) {
        // The GestureLambda captures the field values as they are at this invoke, so reassigning a
        // field later does not reach a gesture loop that is already running.
        final Object awaitGestures = ForEachGestureKt.awaitEachGesture(scope, new GestureLambda(this.contentState, this.scrollState, this.selectionState, this.dragState, this.coroutineScope, this.touchSlop, this.swipeThreshold, this.hoverState, this.pressState, this.releaseState, this.cancelState, null), continuation);
        // awaitEachGesture keeps looping while its coroutine is active, so suspension is the usual
        // result.
        if (awaitGestures == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return awaitGestures;
        }
        return Unit.INSTANCE;
    }
}
