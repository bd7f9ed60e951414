package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeWrapper extends ContinuationImpl {

    public Object value;

    public int label;

    public final GainmapCurves owner;

    public ResumeWrapper(GainmapCurves gainmapCurves, Continuation continuation2) {
        super(continuation2);
        owner = gainmapCurves;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        value = object;
        // Stores the result and sets label's top bit before process re-enters with this wrapper.
        label |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
