package unnamed;

public final class ContinuationRequest extends Continuation2 {
    public Object value;
    public int flags;
    public final DismissAnimator owner;

    public ContinuationRequest(DismissAnimator owner, Continuation2 zg) {
        super(zg);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.value = obj;
        // This sets the top bit of flags, keeping the other bits, then re-enters animateToTarget
        // with this object.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.animateToTarget(this);
    }
}
