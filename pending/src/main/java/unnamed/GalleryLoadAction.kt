package unnamed

import android.content.Context
import android.content.res.Resources
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication

import androidx.compose.runtime.MutableState
class GalleryLoadAction(
    private val showProgress: Boolean,
    private val resources: Resources,
    private val context: Context,
    private val mediaItem: MediaItem,
    private val application: GalleryApplication,
    private val loader: VaultMediaWriter,
    private val navigator: Navigator,
    private val pageIndex: Int?,
    private val writeOption: Boolean,
    private val snackbar: MediaActionHandler,
    private val dismisser: () -> Unit,
    private val loadingState: MutableState<LoadingCallback?>,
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
                val items = application.container().repository.items.value ?: emptyList()
                val mediaWriteRequest = mediaWriteRequestHelper.requestWriteAccess(mediaItem, items)
                val destinationName = mediaWriteRequest + mediaItem.displayName
                val id: Long? = loader.writeItem(
                    mediaItem, navigator, pageIndex, string, destinationName, writeOption,
                    { loadingState.value = it },
                    { savedId = it }
                )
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
