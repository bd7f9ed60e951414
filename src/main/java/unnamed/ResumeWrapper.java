package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ResumeWrapper extends ContinuationImpl {

    public Object value;

    public int label;

    public final Function1 owner;

    public ResumeWrapper(Function1 gainmapCurves, Continuation continuation2) {
        super(continuation2);
        owner = gainmapCurves;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        value = object;
        // Stores the result and sets label's top bit before the owner re-enters with this wrapper.
        label |= Integer.MIN_VALUE;
        return owner.invoke(this);
    }
}
