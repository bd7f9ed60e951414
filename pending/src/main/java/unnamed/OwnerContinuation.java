package unnamed;

public final class OwnerContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final OwnerFunction owner;

    public OwnerContinuation(OwnerFunction obj, Continuation completion) {
        this.owner = obj;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
