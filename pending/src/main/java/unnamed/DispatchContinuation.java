package unnamed;

public final class DispatchContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final MediaIndexSync owner;

    public DispatchContinuation(MediaIndexSync obj, Continuation completion) {
        this.owner = obj;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runLoggedRead(null, this);
    }
}
