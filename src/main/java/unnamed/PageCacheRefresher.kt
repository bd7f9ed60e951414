/*
 * Decides whether and when the gallery moves past the current entry. If the entry is a video and
 * its index equals currentCountState, the page advances only when the index also equals
 * countState, and the run stops there. Otherwise, if prefetch is on, the entry's progress is
 * animated linearly to 1 over the remaining part of a wait. The page then advances if the entry
 * still matches countState.
 */
package unnamed

import kotlin.math.min
import kotlinx.coroutines.withContext

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateSet
class PageCacheRefresher(
    private val entry: PageEntry?,
    private val config: MediaItem?,
    private val prefetchAllowed: Boolean,
    private val currentCountState: MutableIntState,
    private val countState: MutableIntState,
    private val pageHandler: PageHandler,
    private val listState: MutableState<Any?>,
    private val controller: SnapshotStateSet<Long>,
    private val pageMap: Map<*, *>,
    private val selectionState: State<Any?>,
    private val prefetchEnabledState: MutableState<Any?>,
    private val intervalState: MutableIntState
) {
    suspend fun run() {
        // A missing entry or config ends the run with no effect.
        val entry = entry ?: return
        val config = config ?: return

        val loaded = config.isVideo
        if (loaded) {
            val index = entry.index
            if (currentCountState.intValue == index) {
                if (index == countState.intValue) {
                    GalleryComposables.advancePage(pageHandler, listState, controller, pageMap, selectionState, countState)
                }
                return
            }
        }

        if (!(prefetchEnabledState.value as Boolean) || !prefetchAllowed) return

        val duration = config.duration
        val interval = intervalState.intValue
        // Non-video items wait intervalState seconds. Videos wait their duration capped at 15000
        // ms, or 15000 ms when the duration is not positive. For example, an interval of 5 gives
        // 5000 ms, and a 40000 ms video gives 15000 ms.
        val waitMs = if (!loaded) interval * 1000L
        else if (duration > 0L) min(duration, 15000L)
        else 15000L

        // Only the part of the wait that the progress has not covered yet
        val delayMs = ((1.0f - (entry.progress.value as Number).toFloat()) * waitMs).toInt()
        // With progress 0.4 and a 5000 ms wait, the animation lasts 3000 ms. A progress of 1 or
        // more gives no delay, so the animation is skipped.
        if (delayMs > 0) {
            withContext(ContextSource.delayContext) { entry.progress.animateTo(1.0f, tween(delayMs, easing = LinearEasing)) }
        }

        // countState is checked again after the wait, and the page advances only if it still
        // equals the entry's index.
        if (entry.index == countState.intValue) {
            GalleryComposables.advancePage(pageHandler, listState, controller, pageMap, selectionState, countState)
        }
    }
}
