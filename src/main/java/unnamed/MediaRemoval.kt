package unnamed

import android.app.PendingIntent
import android.provider.MediaStore

/**
 * The consent request that deletes [items] from MediaStore (MediaStore.createDeleteRequest). Moving
 * to and from the trash is asked for elsewhere (requestTrashChange, createTrashRequest); here only
 * the items [MediaActionHandler] found eligible arrive: all of them when [permanently], else the
 * trashed ones.
 */
@Suppress("UNUSED_PARAMETER")
fun MediaWriteRequestHelper.createDeleteRequest(items: List<MediaItem>, permanently: Boolean): PendingIntent =
    MediaStore.createDeleteRequest(resolver, items.map { it.contentUri() })

/**
 * Builds the request for the items of [items] that pass [isEligible]: not needed when none do,
 * ready with the request [createRequest] makes, or failed with "ClassName: message" (the form of
 * createWriteRequestResult).
 */
fun MediaWriteRequestHelper.buildRequest(
    items: List<MediaItem>,
    isEligible: (MediaItem) -> Boolean,
    createRequest: (List<MediaItem>) -> PendingIntent,
): WriteRequestResult {
    val eligible = items.filter(isEligible)
    if (eligible.isEmpty()) return WriteRequestNotNeeded.INSTANCE
    return try {
        val ready = WriteRequestReady()
        ready.intent = createRequest(eligible)
        ready
    } catch (e: Exception) {
        val failed = WriteRequestFailed()
        failed.message = e.javaClass.simpleName + ": " + (e.message ?: "")
        failed
    }
}

/**
 * The consent request that moves [items] into the trash ([trashed] true) or restores them from it
 * (MediaStore.createTrashRequest).
 */
fun MediaWriteRequestHelper.createTrashRequest(items: List<MediaItem>, trashed: Boolean): PendingIntent =
    MediaStore.createTrashRequest(resolver, items.map { it.contentUri() }, trashed)
