/*
 * Suspend function object that animates service toward Dp(scale) with config.spec, suspending
 * until animateTo finishes or is cancelled.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class ApplyScaleAction(
    val service: Animatable<Dp, AnimationVector1D>,
    val scale: Float,
    val config: ScaleConfig,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        service.animateTo(
            Dp(scale),
            config.spec
        )
    }
}
