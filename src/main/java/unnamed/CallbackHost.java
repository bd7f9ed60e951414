package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.Deferred;

/**
 * A coroutine Continuation that also delivers results, launches three-argument functions with or
 * without a Deferred, and tests throwables for failure.
 */
public interface CallbackHost extends Continuation {
    void onResult(Object result);
    void launch(Object arg1, Function3 arg2);
    Deferred launchForResult(Object arg1, Function3 arg2);
    boolean isFailure(Throwable t);
}
