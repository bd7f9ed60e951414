package unnamed;

public final class TaskHolder {
    public final Object key;
    public final Lambda3 start;
    public final Object tag;
    public final OwnerRef owner;
    public Object result;
    public final Lambda3 end;
    public final SuspendLambdaBase timeout;
    public int index;

    public TaskHolder(OwnerRef taskOwner, Object key, Lambda3 starter, Lambda3 ender, Object tag, SuspendLambdaBase timeout, Environment2 environment) {
        this.owner = taskOwner;
        this.key = key;
        this.start = starter;
        this.end = ender;
        this.tag = tag;
        this.timeout = timeout;
        // -1 until an index is assigned. It is passed as-is to onCancellation.
        this.index = -1;
    }

    /**
     * A SegmentBase result is told of cancellation at this index with the owner's context. A
     * Cancellable result is cancelled. Null or any other result is ignored.
     */
    public final void dispatch() {
        Object current = this.result;
        if (current instanceof SegmentBase) {
            ((SegmentBase) current).onCancellation(this.index, this.owner.context);
            return;
        }
        Cancellable cancellable = null;
        if (current instanceof Cancellable) {
            cancellable = (Cancellable) current;
        }
        if (cancellable != null) {
            cancellable.cancel();
        }
    }
}
