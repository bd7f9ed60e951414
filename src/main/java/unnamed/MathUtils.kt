package unnamed

import android.content.res.Resources
import kotlinx.coroutines.launch
import sh.hnet.gallery.R

object MathUtils {
    /**
     * Reports items added to an album (ThumbnailLoadCoroutine kinds 0 and 1): onDone runs first
     * (the selection closes), then a snackbar tells how many were added to the album titled title
     * and how many it already held. With an action label and onOpen, its action opens the album
     * (onOpen gets its collection key "u:<id>").
     */
    @JvmStatic
    fun reportAlbumUpdate(
        onDone: Function0<Any?>?,
        resources: Resources?,
        notifier: MediaActionHandler?,
        actionLabel: String?,
        onOpen: Function1<Any?, Any?>?,
        albumId: Long,
        title: String,
        added: Int,
        skipped: Int,
    ) {
        onDone?.invoke()
        val res = resources!!
        var text = res.getQuantityString(R.plurals.album_added, added, added, title)
        if (skipped > 0) text += ", " + res.getQuantityString(R.plurals.album_skipped, skipped, skipped)
        val handler = notifier!!
        if (actionLabel != null && onOpen != null) {
            handler.launchDialog(text, actionLabel) { onOpen("u:$albumId") }
        } else {
            handler.scope.launch { handler.notifier.showSnackbar(text) }
        }
    }
}
