@file:JvmName("ContentTransitions")

package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.scaleIn as libraryScaleIn
import androidx.compose.ui.unit.IntSize

/**
 * Library calls of AnimationSpecs (AnimatedContent's default transition) in a form Java can name:
 * scaleIn takes the TransformOrigin value class and IntSize is a value class, so Java sees neither.
 */

/** scaleIn from initialScale about the centre (the library's default TransformOrigin). */
fun scaleIn(animationSpec: FiniteAnimationSpec<Float>, initialScale: Float): EnterTransition =
    libraryScaleIn(animationSpec, initialScale)

/** A boxed IntSize from its packed value: width in the high 32 bits, height in the low 32 bits. */
fun intSize(packed: Long): Any = IntSize((packed shr 32).toInt(), packed.toInt())
