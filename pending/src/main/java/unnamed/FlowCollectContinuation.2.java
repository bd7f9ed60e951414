package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes source.collect with this continuation after a suspension, storing the resumed result in
 * input.
 */
public final class FlowCollectContinuation extends ContinuationImpl {
    public final FlowSource source;
    public Object input;
    public int state;

    public FlowCollectContinuation(FlowSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.state |= Integer.MIN_VALUE; // marks re-invocation entry
        return source.collect(null, this);
    }
}
