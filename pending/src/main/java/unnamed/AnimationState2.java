package unnamed;

/**
 * Mutable progress record for one animation; start is the only final field, and it begins at zero.
 */
public final class AnimationState2 {
    public long progressNanos;
    public AnimSpec animationSpec;
    public boolean isComplete;
    public float value;
    public Holder initialVelocity;
    public long durationNanos;
    public long animationSpecDuration;
    public final Holder start = new Holder(0.0f);

    @Override
    public final String toString() {
        // Fields are read one by one, so the text is not a consistent snapshot if another thread
        // writes meanwhile.
        long j = this.progressNanos;
        AnimSpec animationSpec = this.animationSpec;
        boolean z = this.isComplete;
        float f = this.value;
        Holder holder = this.initialVelocity;
        long j2 = this.durationNanos;
        long j3 = this.animationSpecDuration;
        return "progress nanos: " + j + ", animationSpec: " + animationSpec + ", isComplete: " + z + ", value: " + f + ", start: " + this.start + ", initialVelocity: " + holder + ", durationNanos: " + j2 + ", animationSpecDuration: " + j3;
    }
}
