package unnamed;

import androidx.compose.animation.core.Transition;

/**
 * The project's copy of a transition's deferred animation: the transition it belongs to, which
 * its ValueDelegate reads for the current segment and whether it is seeking.
 */
public final class ConfigHolder {
    public Transition holder;
}
