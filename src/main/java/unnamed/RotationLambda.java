package unnamed;

import androidx.compose.material3.SliderState;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * LaunchedEffect of ComposeHelpers.AspectRatioPicker keyed on the params' angle (kind 0): moves the
 * straighten slider to params.rotation when the angle changed from outside (undo, reset), and
 * leaves it alone while the user drags it.
 */
public final class RotationLambda extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final SliderState state;
    public final EditParams params;
    public final MutableState dragging;
    public final byte kind;

    public RotationLambda(SliderState state, EditParams params, MutableState dragging, Continuation completion, byte kind) {
        super(2, completion);
        this.state = state;
        this.params = params;
        this.dragging = dragging;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new RotationLambda(state, params, dragging, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RotationLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (!((Boolean) dragging.getValue())) {
            state.setValue((float) params.rotation);
        }
        return Unit.INSTANCE;
    }
}
