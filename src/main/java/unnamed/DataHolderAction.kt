package unnamed

import kotlin.coroutines.Continuation

/**
 * Predicate over the media index (MediaIndexSync.mediaFlow) that LoadFactCoroutine waits on:
 * kind 1 holds once the loaded list no longer has the item [id], kind 0 once it has it. A list
 * not loaded yet (null) never satisfies either.
 */
class DataHolderAction(
    private val id: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (List<MediaItem>?) -> Boolean {
    override suspend fun invoke(items: List<MediaItem>?): Boolean {
        if (items == null) return false
        val listed = items.any { it.id == id }
        return if (kind.toInt() == 0) listed else !listed
    }
}
