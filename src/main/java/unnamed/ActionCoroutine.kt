package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by ActionInvoker's default kind when its flag changes: the flag is stored in target,
 * animatable runs to value while the flag is on and back to 0 when it is off, and scale takes the
 * value it reaches. (Judgement: the roles are read from the names the caller gives its captures.)
 */
class ActionCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val value: Float,
    private val flag: Boolean,
    private val target: MutableState<Any?>,
    private val scale: MutableState<Any?>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.value = flag
        animatable.animateTo(if (flag) value else 0f)
        scale.value = animatable.value
    }
}
