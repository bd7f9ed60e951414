package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.FiniteAnimationSpec;

/** The size animation an AnimatedContent falls back to: a spring with stiffness 400. */
public final class SizeAnimations {
    public static final FiniteAnimationSpec DEFAULT = AnimationSpecKt.spring(1.0f, 400.0f, null);

    private SizeAnimations() {}
}
