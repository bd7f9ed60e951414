/*
 * Mutable holder for one float animation's progress, spec, completion flag, current value,
 * velocity and durations, with a toString that prints every field by label.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public final class AnimationState2 {
    public long progressNanos;
    public VectorizedAnimationSpec animationSpec;
    public boolean isComplete;
    public float value;
    public AnimationVector1D initialVelocity;
    public long durationNanos;
    public long animationSpecDuration;
    /**
     * Starts as a one-dimensional vector of 0 and, being final, keeps the same vector object for
     * the holder's whole life.
     */
    public final AnimationVector1D start = new AnimationVector1D(0.0f);

    @Override
    public final String toString() {
        long j = this.progressNanos;
        VectorizedAnimationSpec animationSpec = this.animationSpec;
        boolean z = this.isComplete;
        float f = this.value;
        AnimationVector1D holder = this.initialVelocity;
        long j2 = this.durationNanos;
        long j3 = this.animationSpecDuration;
        return "progress nanos: " + j + ", animationSpec: " + animationSpec + ", isComplete: " + z + ", value: " + f + ", start: " + this.start + ", initialVelocity: " + holder + ", durationNanos: " + j2 + ", animationSpecDuration: " + j3;
    }
}
