package unnamed;

public final class SuspendingContinuation extends Continuation2 {
    public Object result;
    public int label;
    public Object savedState;
    public Collector savedCoroutine;
    public final SuspendFunction parent;

    public SuspendingContinuation(SuspendFunction parent, Continuation completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption when parent is re-entered with
        // this continuation.
        this.label |= 0x80000000;
        // The real work stays in parent; this object only carries result and label.
        return this.parent.invoke(null, this);
    }
}
