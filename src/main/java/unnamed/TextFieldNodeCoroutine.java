/*
 * Runs as a suspend lambda state machine: invoke makes a fresh instance through create, carrying
 * over owner and kind, and starts it with Unit. invokeSuspend serves only kind 3 and calls
 * owner.observeUntransformedTextChanges once, passing itself as the continuation.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine a TextFieldNode launches in its own scope. Kind 3 (after an autofill, AutofillHandler
 * kind 0) waits for the next text change, which turns the autofill highlight off.
 */
public final class TextFieldNodeCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final TextFieldNode owner;
    public final byte kind;
    /**
     * 0 until the observe call has been made, then 1; a resume with label 1 goes straight to
     * returning Unit.
     */
    private int label;

    public TextFieldNodeCoroutine(TextFieldNode owner, Continuation completion, byte kind) {
        super(2, completion);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new TextFieldNodeCoroutine(owner, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((TextFieldNodeCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (kind != 3) {
            throw new IllegalStateException("TextFieldNodeCoroutine kind " + kind);
        }
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            // label is already 1 here, so if this suspends, the later resume does not call it
            // again.
            if (owner.observeUntransformedTextChanges(this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
