package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * The task ScreenStateHolder launches on a refresh or a selection change (kind 0): it runs the
 * holder's update action, a suspend block over the holder.
 */
public final class InitTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public ScreenStateHolder this$0;
    public final byte kind;
    private int label;

    public InitTask(byte kind) {
        super(2, null);
        this.kind = kind;
    }

    private InitTask(ScreenStateHolder owner, Continuation completion, byte kind) {
        super(2, completion);
        this.this$0 = owner;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new InitTask(this$0, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((InitTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Function2 update = this$0.updateAction;
            if (update != null && update.invoke(this$0, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
