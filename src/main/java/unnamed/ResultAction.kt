package unnamed

import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication

/**
 * A snackbar action over a result. Kind 4 (ThumbnailLoadCoroutine kind 2): the undo of a folder
 * visibility change, putting back the source rows as they were (payload, from
 * PageCacheSync.syncEntries) through the application (owner).
 */
class ResultAction(@JvmField val kind: Byte) : () -> Unit {
    @JvmField var owner: GalleryApplication? = null
    @JvmField var payload: Map<*, *>? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val app = owner!!
        val rows = payload as Map<String, SourceRow?>
        app.scope.launch { app.getStorage().removeNullEntries(rows) }
    }
}
