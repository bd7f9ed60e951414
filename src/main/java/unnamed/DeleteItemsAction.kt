package unnamed

import kotlinx.coroutines.CoroutineScope
import sh.hnet.gallery.GalleryApplication

class DeleteItemsAction(
    val source: MediaActionHandler,
    val ids: List<MediaItem>,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Kind 0 deletes by id through the app settings; other kinds pass whole items to
        // updateSelection.
        if (kind == 0.toByte()) {
            // Fails with a cast error unless the application context is a GalleryApplication.
            val settings = (source.context.applicationContext as GalleryApplication).getSettings()
            settings.deleteItems(
                ids.map { item -> item.id }
            )
        } else {
            source.updateSelection(ids, false, ItemsLambda(28.toByte()))
        }
    }
}
