package unnamed;

public final class FlowCollectContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final kotlinx.coroutines.flow.b source;

    public FlowCollectContinuation(kotlinx.coroutines.flow.b source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so p reuses this continuation instead of wrapping it
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.source.p(null, this);
    }
}
