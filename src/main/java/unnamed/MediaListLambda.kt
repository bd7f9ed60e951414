package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Effects of ComposeHelpers.MediaListScreen, chosen by kind. Kind 3 (LaunchedEffect keyed by the
 * listed ids): ids that left the list (restored or deleted) are dropped from the selection.
 */
class MediaListLambda(
    private val ids: List<Long>,
    private val selection: SelectionState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind.toInt() == 3) { "MediaListLambda kind $kind" }
        val listed = ids.toHashSet()
        selection.selectedIds.retainAll(listed)
    }
}
