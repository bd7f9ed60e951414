package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.SnapshotStateSet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * LaunchedEffect block of the slideshow (keys: current id, next id): keeps the decoded page images
 * of the current and next ids, drops the others (MediaCacheSync). The completion argument of the
 * lowered form is unused.
 */
class PreloadEffect(
    private val pages: List<PageEntry>,
    private val extraId: Long?,
    private val cache: SnapshotStateMap<Long, Any?>,
    private val entries: Map<Long, MediaItem>,
    private val context: Context,
    private val mode: Int,
    private val skippedIds: SnapshotStateSet<Long>,
    private val selectedState: MutableState<Long?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MediaCacheSync(pages, extraId, cache, entries, context, mode, skippedIds, selectedState).run()
    }
}
