/*
 * Copies the item and then looks it up again, each step on the IO dispatcher. The copy block is
 * invoked as a suspend function with a null argument, and its result is read as the new Downloads
 * row's id. A null id ends the run with a failure message. Otherwise the id becomes a Downloads
 * URI, which the fact repository resolves back into an item that the viewer then shows.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * The standalone viewer's "save to phone" (kind 1, launched by SaveToPhoneFunction): copies [item]
 * into Download/ (LoadSettingsBlock kind 10: pending MediaStore.Downloads row, copy, publish),
 * then shows the saved copy in the viewer ([mediaState]) and reports the outcome.
 */
class SaveToPhoneCoroutine(
    private val context: Context,
    private val item: MediaItem,
    private val mediaActions: MediaActionHandler,
    private val resources: Resources,
    private val application: GalleryApplication,
    private val mediaState: MutableState<MediaSelection?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val savedId = withContext(Dispatchers.IO) {
            (LoadSettingsBlock(MediaWriteRequestHelper(context), item, null, 10.toByte()) as suspend (Any?) -> Any?).invoke(null) as Long?
        }
        // On failure, the message names the original item by its display name, and the viewer
        // keeps its current selection.
        if (savedId == null) {
            mediaActions.showMessage(resources.getString(R.string.save_failed_named, item.displayName), null)
            return
        }
        val saved = withContext(Dispatchers.IO) {
            // The URI is the primary external volume's Downloads collection with the id appended;
            // for example, id 42 gives that collection's URI ending in /42.
            application.getFactRepository().resolveUri(ContentUris.withAppendedId(MediaStore.Downloads.getContentUri("external_primary"), savedId))
        }
        // The viewer switches to a one-item selection of the copy, whose id serves as both the
        // selection list and the current item.
        if (saved != null) {
            mediaState.value = MediaSelection(listOf(saved.id), saved.id, listOf(saved))
        }
        // The saved message is shown whenever the copy returned an id, even when the lookup gave
        // null and the selection stayed unchanged.
        mediaActions.showMessage(resources.getString(R.string.edit_export_saved), resources.getString(R.string.folder_downloads))
    }
}
