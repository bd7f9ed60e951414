package unnamed

import androidx.compose.animation.core.tween
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fade of a slideshow page when the next one arrives (DataSuspendLambda kind 7), chosen by kind:
 * 0 fades the arriving page in, 1 fades a page it replaces out, both over [DURATION_MS].
 */
class PageAnimation(
    private val page: PageEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        page.alpha.animateTo(if (kind.toInt() == 0) 1f else 0f, tween(DURATION_MS))
    }

    companion object {
        const val DURATION_MS = 800
    }
}
