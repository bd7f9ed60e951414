/*
 * Builds shared Compose animation values once, at class load: a spring spec, the IndicatorSpec
 * size transform, and a fade-plus-scale enter transition paired with a fade exit at the end of the
 * static block.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.SizeTransform;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import java.lang.invoke.VarHandle;

public final class AnimationSpecs {
    /**
     * A critically damped spring (damping ratio 1) with stiffness 400, using the visibility
     * threshold built by ContentTransitions.intSize.
     */
    public static final FiniteAnimationSpec SpringSpec = AnimationSpecKt.spring(1.0f, 400.0f, ContentTransitions.intSize(4294967297L));
    public static final SizeTransform IndicatorSpec;

    static {
        IndicatorFactory indicatorFactory = new IndicatorFactory((byte) 10);
        // clip is true, so content is clipped to the animated size while that size changes.
        SizeTransform indicatorSpecBuilder = AnimatedContentKt.SizeTransform(true, indicatorFactory);
        // Keeps the SizeTransform's construction writes ordered before it is stored in the static
        // field.
        VarHandle.storeStoreFence();
        IndicatorSpec = indicatorSpecBuilder;

        EnterTransition alphaEnter = EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(220, 90, EasingKt.getFastOutSlowInEasing()), 0.0f);
        EnterTransition heightEnter = ContentTransitions.scaleIn(AnimationSpecKt.tween(220, 90, EasingKt.getFastOutSlowInEasing()), 0.92f);
        // Enter chains the alpha and scale (from 0.92) animations, both with tween 220 after a 90 ms
        // delay. Exit uses a shorter tween of 90.
        EnterTransition enter = alphaEnter.plus(heightEnter);
        ExitTransition exit = EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(90, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
        AnimatedContentKt.togetherWith(enter, exit);
    }
}
