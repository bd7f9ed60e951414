package unnamed;

public final class ResumeContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final ResumableFunction delegate;

    public ResumeContinuation(ResumableFunction obj, Continuation completion) {
        this.delegate = obj;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
