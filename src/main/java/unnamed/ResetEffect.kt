package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * LaunchedEffect blocks that put a shown state back after a while, chosen by kind. Kind 3 (the
 * slideshow overlay; keys: shown, touch count) hides the overlay 4 s after it was shown or last
 * touched, as the viewer's video controls do.
 */
class ResetEffect(
    private val shown: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind.toInt() == 3) { "ResetEffect kind $kind" }
        if (shown.value == true) {
            delay(4000L)
            shown.value = false
        }
    }
}
