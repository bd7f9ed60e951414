package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.AbstractFlow;

/**
 * Resumes source.collect with this continuation after a suspension, storing the resumed result in
 * result.
 */
public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AbstractFlow source;

    public FlowCollectContinuation(AbstractFlow source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so collect reuses this continuation instead of wrapping it
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
