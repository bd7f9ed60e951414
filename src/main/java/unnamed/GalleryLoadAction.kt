package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

import androidx.compose.runtime.MutableState
class GalleryLoadAction(
    private val showProgress: Boolean,
    private val resources: Resources,
    private val context: Context,
    private val mediaItem: MediaItem,
    private val application: GalleryApplication,
    private val loader: VaultMediaWriter,
    private val navigator: EditRenderer,
    private val pageIndex: Int?,
    private val writeOption: Boolean,
    private val snackbar: MediaActionHandler,
    private val dismisser: () -> Unit,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Boolean?>,
    private val resultCallback: (Long) -> Unit,
    private val successState: MutableState<Boolean?>
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        var savedId: Long? = null
        var overwritten = false

        try {
            // A false showProgress saves a new copy; true overwrites the original item in place.
            if (!showProgress) {
                val string = resources.getString(R.string.copy_name)
                val mediaWriteRequestHelper = MediaWriteRequestHelper(context)
                // A null repository list counts as no items, not as a failure.
                val items = application.getNetworkClient().mediaFlow.value ?: emptyList()
                // The names already taken in the item's folder (DataSuspendLambda kind 4), and its own.
                @Suppress("UNCHECKED_CAST")
                val mediaWriteRequest = mediaWriteRequestHelper.requestWriteAccess(mediaItem, items) as List<Any>
                val destinationName = ArrayList(mediaWriteRequest + mediaItem.displayName)
                val id: Long? = loader.writeItem(
                    mediaItem, navigator, pageIndex, string, destinationName, writeOption,
                    { loadingState.value = it },
                    CopyWriter { resolver, item, suffix, takenNames, file -> saveCopy(resolver, item, suffix, takenNames, file).also { savedId = it } }
                ) as Long?
                // A null id means no copy was written; the failure handler reports it, and finally
                // still clears successState.
                if (id == null) {
                    handleSaveFailure(resources, mediaItem, snackbar, errorState, null)
                    return
                }
                // UI state, the snackbar and the result callback are all updated on the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    errorState.value = false
                    snackbar.showMessage(resources.getString(R.string.saved_as_copy), null)
                    resultCallback(id)
                }
            } else {
                loader.overwriteItem(
                    mediaItem, navigator, pageIndex, writeOption,
                    { loadingState.value = it },
                    { overwritten = true }
                )
                errorState.value = false
                val string2 = resources.getString(R.string.changes_saved)
                snackbar.showMessage(string2, null)
                dismisser()
            }
        } catch (e: CancellationException) {
            // Still report whatever was saved before the job was cancelled
            errorState.value = false
            savedId?.let { id ->
                snackbar.showMessage(resources.getString(R.string.saved_as_copy), null)
                resultCallback(id)
            }
            if (overwritten) {
                snackbar.showMessage(resources.getString(R.string.changes_saved), null)
                dismisser()
            }
            throw e
        } catch (e: Exception) {
            handleSaveFailure(resources, mediaItem, snackbar, errorState, e)
        } finally {
            // Runs on every exit, including the early return and cancellation.
            successState.value = null
        }
    }
}

/**
 * The CopyWriter of a save as copy (the pieces of GalleryTaskCoroutine2 kind 5): the rendered [file]
 * becomes a new item in the original's folder, named by FileNames.copyName from the original's base
 * name, [suffix] (R.string.copy_name) and the output format's extension, clear of [takenNames];
 * returns its id, or null when nothing was written. The rendered file is deleted either way.
 */
internal fun saveCopy(resolver: ContentResolver, item: MediaItem, suffix: String, takenNames: ArrayList<Any>, file: File): Long? {
    val format = ImageEditor.formatFor(item)
    try {
        val name = FileNames.copyName(FileNames.splitExtension(item.displayName).first + format.extension, suffix, takenNames)
        return MediaStoreWriter.save(resolver, item, file, name, format.mimeType, SaveMode.DEFAULT, item.relativePath.trimEnd('/'))
    } finally {
        file.delete()
    }
}

/**
 * A save that failed ([error], or no copy written when null): the editor stays open with
 * [errorState] set, and the snackbar says so (R.string.edit_save_failed, with the error's message).
 */
private suspend fun handleSaveFailure(
    resources: Resources,
    @Suppress("UNUSED_PARAMETER") item: MediaItem,
    snackbar: MediaActionHandler,
    errorState: MutableState<Boolean?>,
    error: Exception?
) = withContext(Dispatchers.Main) {
    errorState.value = true
    snackbar.showMessage(resources.getString(R.string.edit_save_failed), error?.message)
}
