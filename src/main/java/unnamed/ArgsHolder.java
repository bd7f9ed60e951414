package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.runtime.State;

/**
 * What the tab-row indicator slot receives: the state of the tab positions and the animation spec
 * the indicator follows them with.
 */
public final class ArgsHolder {
    public State state;
    public FiniteAnimationSpec spec;
}
