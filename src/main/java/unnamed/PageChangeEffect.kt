package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * LaunchedEffect block of the slideshow (keys: page, autoplay, interval, ready, played index):
 * waits out the current page and advances (PageCacheRefresher). The completion argument of the
 * lowered form is unused.
 */
class PageChangeEffect(
    private val entry: PageEntry?,
    private val item: MediaItem?,
    private val ready: Boolean,
    private val playedIndex: MutableIntState,
    private val pageCounter: MutableIntState,
    private val pageHandler: PageHandler,
    private val currentId: MutableState<Any?>,
    private val skippedIds: SnapshotStateSet<Long>,
    private val items: Map<*, *>,
    private val itemsState: State<Any?>,
    private val autoPlay: MutableState<Any?>,
    private val interval: MutableIntState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PageCacheRefresher(entry, item, ready, playedIndex, pageCounter, pageHandler, currentId, skippedIds, items,
            itemsState, autoPlay, interval).run()
    }
}
