package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * LaunchedEffect block of the slideshow (keys: page count, settings read): once the settings are
 * read, the current id arrives as a new page on top of the stack with the chosen transition (Ken
 * Burns only for photos), fades in over the pages below while they fade out (DataSuspendLambda
 * kind 7; at once when animators are off), and the pages below leave the stack.
 */
class TransitionEffect(
    private val items: Map<*, *>,
    private val animate: Boolean,
    private val stack: SnapshotStateList<Any?>,
    private val settingsRead: MutableState<Any?>,
    private val currentId: MutableState<Any?>,
    private val effect: MutableState<Any?>,
    private val pageCount: MutableIntState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (settingsRead.value != true) return
        val id = currentId.value as Long? ?: return
        val top = stack.lastOrNull() as PageEntry?
        // The same page count is the page already on top.
        if (top != null && top.index == pageCount.intValue) return
        val page = PageEntry(id, pageCount.intValue)
        val isVideo = (items[id] as MediaItem?)?.isVideo == true
        page.effect = if (isVideo) TransitionType.CROSSFADE else effect.value as TransitionType
        val below = stack.toList()
        stack.add(page)
        if (animate) {
            coroutineScope(DataSuspendLambda(below, page, null, 7.toByte()) as suspend CoroutineScope.() -> Any?)
        } else {
            page.alpha.snapTo(1f)
        }
        stack.removeAll(below)
    }
}
