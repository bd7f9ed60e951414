package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda;

/**
 * The library's restricted suspend lambda with create in this code's argument order
 * (completion, value). The library's create(value, completion) hands on to it.
 */
public abstract class RestrictedSuspendBlock extends RestrictedSuspendLambda {

    public RestrictedSuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
    }

    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
