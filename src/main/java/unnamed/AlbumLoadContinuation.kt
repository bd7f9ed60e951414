/*
 * Exports an edited media item and reports the outcome in a dialog. It reads the current media
 * list, requests write access, and adds the item's display name to the returned target names. The
 * export then runs on Dispatchers.IO with the current edit parameters. A failure clears the busy
 * flag and shows a failure message. A success waits up to 3 seconds for a follow-up load, then
 * clears the busy flag, shows a success message and passes the Long result to onSaved.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import sh.hnet.gallery.GalleryApplication
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import androidx.compose.runtime.MutableState
class AlbumLoadContinuation(
    private val resources: Resources,
    private val context: Context,
    private val item: MediaItem,
    private val application: GalleryApplication,
    private val actions: MediaActionHandler,
    private val altSuccessMessage: Boolean,
    private val onSaved: ResultMapper,
    private val editor: ImageEditor,
    private val exportFlag: Boolean,
    private val settingsState: MutableState<Any?>,
    private val busyState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val destinationDir = item.displayName
        val busy = busyState
        // A null flow value is treated as an empty list.
        val existingAlbumIds = application.getNetworkClient().mediaFlow.value as List<*>? ?: emptyList<Any?>()
        val albumName = resources.getString(2131427562)
        val albumRequestHelper = MediaWriteRequestHelper(context)
        val createdAlbumId = albumRequestHelper.requestWriteAccess(item, existingAlbumIds as List<MediaItem>)
        // The display name is appended last; for example, targets [a, b] become [a, b, name].
        val targetNames = (createdAlbumId as Collection<*>) + destinationDir

        // The export runs on the background dispatcher; any failure but a cancellation counts as no
        // result.
        val success = runCatching {
            // A wrong type here throws a ClassCastException inside runCatching, so it counts as a
            // failed export.
            val settings = (settingsState.value as EditHistory).current as EditParams
            withContext(
                Dispatchers.IO,
                ExportBlock(editor, item, settings, exportFlag, albumName, targetNames, null),
            ) as Long
        }.onFailure {
            if (it is CancellationException) throw it
            Log.w("AlbumLoadContinuation", "Export failed", it)
        }.getOrNull()


        if (success == null) {
            // The busy flag is cleared before the dialog on both the failure and success paths.
            busy.value = false
            val failMessage = resources.getString(2131427548, destinationDir)
            actions.showDialog(failMessage) {}
            return Unit
        }


        // The timeout result is ignored: if the load takes longer than 3000 ms it is cancelled and
        // the success path continues.
        withTimeoutOrNull(3000L, LoadFactCoroutine(application, success, null, 0) as suspend CoroutineScope.() -> Any?)
        busy.value = false

        val successMessage = resources.getString(if (altSuccessMessage) 2131427779 else 2131427778)
        
        actions.showDialog(successMessage) {}
        // onSaved runs only after the success dialog has been requested.
        onSaved.invoke(success)
        return Unit
    }
}
