package unnamed;

import androidx.compose.animation.AnimatedContentTransitionScopeImpl;
import androidx.compose.runtime.State;

/**
 * The size-animating node of an AnimatedContent (RangeOffsetMapper kinds 0 and 1 read it): the
 * content's transition scope, the last size measured (packed, or the unspecified sentinel) and the
 * SizeTransformSpec the content asked for.
 */
public final class SizeTransitionScope {
    public AnimatedContentTransitionScopeImpl transition;
    public long measuredSize;
    public State sizeTransform;
}
