/*
 * State whose value comes from a transition animation: each read first refreshes the animation
 * from the transition's current segment, then returns the animation's value. valueSource maps
 * transition states to animated values, and lambdaSource maps the segment to the animation spec.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.State;

public final class ValueDelegate implements State {
    public ResultMapper lambdaSource;
    public ConfigHolder config;
    public Transition.TransitionAnimationState state;
    public ResultMapper valueSource;

    public final void update(Transition.Segment context, Object self, Object callback) {
        Transition.TransitionAnimationState state = this.state;
        Object target = this.valueSource.map(context.getTargetState());
        // While the holder is seeking, both the start value, taken from the segment's initial
        // state, and the target are set; otherwise only the target value is updated.
        if (this.config.holder.isSeeking()) {
            state.updateInitialAndTargetValue$animation_core(this.valueSource.map(context.getInitialState()), target, (FiniteAnimationSpec) this.lambdaSource.map(context));
        } else {
            state.updateTargetValue$animation_core(target, (FiniteAnimationSpec) this.lambdaSource.map(context));
        }
    }

    @Override
    public final Object getValue() {
        this.update(this.config.holder.getSegment(), null, null);
        return this.state.getValue();
    }
}
