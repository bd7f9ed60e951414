package unnamed

import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine contexts for timed waits. [delayContext] fixes the motion duration scale at 1, so an
 * animation used as a wait (the slideshow page progress) lasts its real time even when the system
 * animator scale is changed or animations are off.
 */
object ContextSource {
    @JvmField
    val delayContext: CoroutineContext = object : MotionDurationScale {
        override val scaleFactor: Float get() = 1f
    }
}
