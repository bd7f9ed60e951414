@file:JvmName("TransitionForms")

package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn as libraryFadeIn
import androidx.compose.animation.fadeOut as libraryFadeOut

/**
 * fadeIn and fadeOut in the form Java code calls them: (spec, alpha, mask), where mask bit 1 takes
 * the library's default spec and bit 2 its default alpha. Each hands on to the library function.
 */
fun fadeIn(spec: FiniteAnimationSpec<Float>?, initialAlpha: Float, mask: Int): EnterTransition = when {
    mask and 3 == 3 -> libraryFadeIn()
    mask and 1 != 0 -> libraryFadeIn(initialAlpha = initialAlpha)
    mask and 2 != 0 -> libraryFadeIn(animationSpec = spec!!)
    else -> libraryFadeIn(spec!!, initialAlpha)
}

fun fadeOut(spec: FiniteAnimationSpec<Float>?, targetAlpha: Float, mask: Int): ExitTransition = when {
    mask and 3 == 3 -> libraryFadeOut()
    mask and 1 != 0 -> libraryFadeOut(targetAlpha = targetAlpha)
    mask and 2 != 0 -> libraryFadeOut(animationSpec = spec!!)
    else -> libraryFadeOut(spec!!, targetAlpha)
}
