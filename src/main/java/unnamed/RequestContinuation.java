/*
 * Stores the value it is resumed with in result, then calls platformSpecificTextInputSession again
 * with itself as the continuation and null for all ten other arguments. That call carries the
 * earlier suspended computation forward from this continuation's state.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.compose.foundation.text.input.internal.AndroidTextInputSession_androidKt;

/**
 * Resumes platformSpecificTextInputSession with this continuation. Setting the sign bit of label
 * marks the call as a resumption.
 */
public final class RequestContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public RequestContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        AndroidTextInputSession_androidKt.platformSpecificTextInputSession(null, null, null, null, null, null, null, null, null, null, this);
        // Returning COROUTINE_SUSPENDED tells ContinuationImpl.resumeWith that this step has not
        // finished, and whatever the re-entered call returned is dropped.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
