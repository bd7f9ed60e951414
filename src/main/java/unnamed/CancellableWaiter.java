package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The library's cancellable continuation with the code's argument order (resume mode first).
 * Kotlin cannot call the library's getResult (it is internal there), so result() hands it on.
 */
public final class CancellableWaiter extends CancellableContinuationImpl {

    public CancellableWaiter(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }

    public Object result() {
        return getResult();
    }
}
