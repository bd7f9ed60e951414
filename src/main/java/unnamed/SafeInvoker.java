/*
 * Forwards each request to the delegate until a dispatch throws. It then sets failed, reports the
 * Throwable to errorHandler as a Kotlin Result failure, and skips every later request.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.ResultKt;

public final class SafeInvoker implements Handler {

    public Delegate delegate;
    public ErrorSink errorHandler;
    public AtomicBoolean failed;

    @Override
    public final void handle(final Request request, final Response response) {
        final AtomicBoolean failed = this.failed;
        // A null request throws NullPointerException outside the try, so it is not reported.
        request.getClass();
        try {
            if (!failed.get()) {
                this.delegate.dispatch(request, response);
            }
        } catch (Throwable t) {
            failed.set(true);
            this.errorHandler.onError(ResultKt.createFailure(t));
        }
    }
}
