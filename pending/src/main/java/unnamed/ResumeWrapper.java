package unnamed;

public final class ResumeWrapper extends Continuation2 {

    public Object value;

    public int label;

    public final GainmapCurves owner;

    public ResumeWrapper(GainmapCurves gainmapCurves, Continuation2 continuation2) {
        super(continuation2);
        owner = gainmapCurves;
    }

    @Override
    public final Object resumeWith(Object object) {
        value = object;
        // Stores the result and sets label's top bit before process re-enters with this wrapper.
        label |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
