package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * LaunchedEffect of ComposeHelpers.RotatedImageContent keyed on the rotation target (kind 17): a
 * new Rotation starts where the old view was (the turn or flip not yet shown), and this animates
 * it to the plain view (angle 0, zoom 1, flip angle 0) with spec, all three at once.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class RotationAnim(
    private val rotation: Rotation,
    private val spec: FiniteAnimationSpec<Float>,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val angle = rotation.angle as Animatable<Float, AnimationVector1D>
        val zoom = rotation.zoom as Animatable<Float, AnimationVector1D>
        val flip = rotation.flip as Animatable<Float, AnimationVector1D>
        scope.launch { zoom.animateTo(1f, spec) }
        scope.launch { flip.animateTo(0f, spec) }
        angle.animateTo(0f, spec)
    }
}
