package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * LaunchedEffect block of the slideshow (keys: id map, count of skipped ids): when the current id
 * can no longer be shown (it was skipped, or left the media list), the run moves on to the next
 * id that can (GalleryComposables.advancePage).
 */
class PrefetchEffect(
    private val currentId: MutableState<Any?>,
    private val skipped: SnapshotStateSet<Any?>,
    private val items: Map<*, *>,
    private val itemsState: State<Any?>,
    private val pager: PageHandler,
    private val pageCount: MutableIntState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = currentId.value as Long? ?: return
        if (!GalleryComposables.shouldLoadItem(skipped, items, itemsState, id)) {
            GalleryComposables.advancePage(pager, currentId, skipped, items, itemsState, pageCount)
        }
    }
}
