package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import java.util.Locale

/**
 * Helper class for starting actions on media and reporting their outcome.
 *
 * @param context [Context] required to read messages and reach the application.
 * @param mediaRepository [MediaWriteRequestHelper] required to build write and delete requests.
 * @param launcher [ConnectionOp] required to launch the requests that need the user's approval.
 * @param notifier [SnackbarHostState] required to show messages to the user.
 * @param scope [CoroutineScope] in which the operations run.
 * @param viewer the id of a ViewerActivity's viewer, whose share toggle comes back through
 * ShareToggleReceiver; null for the main screen.
 */
class MediaActionHandler(
    val context: Context,
    internal val mediaRepository: MediaWriteRequestHelper,
    private val launcher: ConnectionOp,
    internal val notifier: SnackbarHostState,
    internal val scope: CoroutineScope,
    val viewer: String? = null,
) {
    var lastQuery: String? = null

    /**
     * The job started by [updateSelection]. It is cancelled when a new one is started.
     */
    var deleteJob: Job? = null

    var onSuccess: (Any?) -> Unit = { }

    /**
     * The action callback of the message snackbars.
     */
    var onConfirm: (Any?) -> Unit = { }

    /**
     * Starts an activity for an intent (the share chooser); as a new task, since [context] may be
     * the application.
     */
    val launchIntent: (Intent) -> Unit = { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }

    /**
     * Handles the given request result by either running [onConfirm] directly, launching the request so the user
     * can approve it, or showing the message it carries.
     */
    fun handleDeleteResult(
        result: WriteRequestResult,
        onDelete: () -> Unit = {},
        onConfirm: () -> Unit,
    ) = when (result) {
        // No approval is needed, continue directly.
        WriteRequestNotNeeded.INSTANCE -> onConfirm()
        // Let the user approve the request first.
        is WriteRequestReady -> launcher.intentLauncher.launch(result.intent, onConfirm, onDelete)
        // Show why the request could not be made.
        is WriteRequestFailed -> showMessage(
            message = context.getString(2131427540),
            additionalMessage = result.message
        )
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Shows [message] together with [additionalMessage] in a snackbar.
     */
    fun showMessage(
        message: String,
        additionalMessage: String?,
    ) {
        // The snackbar action is the class-level onConfirm property; the onConfirm parameter of
        // handleDeleteResult is not passed on here.
        val action = context.getString(2131427400)
        scope.launch(block = GalleryTaskCoroutine2(notifier, message, action, onConfirm, additionalMessage, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Shows the progress message of an operation on [items].
     */
    fun showProgress(
        items: List<MediaItem>,
        delete: Boolean,
        isDryRun: Boolean,
        tag: () -> Unit,
    ) {
        // An empty list shows nothing.
        if (items.isEmpty()) return
        val message = if (delete) context.getString(2131427783, items.size)
        else context.getString(2131427818, items.size)

        scope.launch {
            notifier.showSnackbar(message)
            tag()
        }
    }

    /**
     * Shows that the given [selection] has been removed.
     *
     * @param selection The removed selection.
     * @param action The action to perform afterwards.
     */
    fun showRemovedMessage(selection: List<MediaItem>, action: () -> Unit) {
        if (selection.isEmpty()) return
        // A single item uses a message without a count; larger selections pass their size.
        val message = if (selection.size == 1) {
            context.getString(2131427811)
        } else {
            context.getString(2131427809, selection.size)
        }

        scope.launch {
            notifier.showSnackbar(message)
            action()
        }
    }

    /**
     * Shows a dialog with the given message.
     *
     * @param message the message to show.
     * @param onFinish action to perform after completion.
     */
    fun showDialog(message: String, onFinish: () -> Unit) {
        val action = context.getString(2131427404)
        launchDialog(message, action, onFinish)
    }

    /**
     * Shows a dialog with the given message and action label.
     */
    fun launchDialog(
        message: String,
        action: String,
        onFinish: () -> Unit,
    ) {
        scope.launch {
            // onFinish is the snackbar action (GalleryTaskCoroutine2 kind 0 passes the undo of an
            // album deletion), so it runs only when the user takes the action.
            if (notifier.showSnackbar(message, action) == SnackbarResult.ActionPerformed) {
                onFinish()
            }
        }
    }

    /**
     * Starts an operation on the given [selection], cancelling the one that is still running.
     */
    fun updateSelection(
        selection: List<MediaItem>,
        state: Boolean? = null,
        onFinish: () -> Unit = {},
    ) {
        // An empty selection returns before the running job is touched, so that job keeps running.
        if (selection.isEmpty()) return
        val application = context.applicationContext as GalleryApplication
        // The previous job is cancelled before deleteJob is replaced, so only the latest launch is
        // kept in it.
        deleteJob?.cancel()
        deleteJob = scope.launch {
            changeTrashState(application, selection, state, onFinish)
        }
    }

    /**
     * Starts syncing the items in [selection] with the known albums.
     *
     * @param selection The selection of items.
     * @param tag Code that is passed on with the operation.
     */
    fun launchAlbumSync(selection: List<MediaItem>, tag: () -> Unit) {
        if (selection.isEmpty()) return

        val settings = (context.applicationContext as GalleryApplication).getSettings()
        // A null album list counts as no albums; ids go into a set, so duplicates collapse.
        val albums = settings.albumCache.value?.map { it.id }?.toHashSet() ?: hashSetOf()

        scope.launch {
            removeFromAlbums(selection, albums, tag)
        }
    }

    /**
     * The job of [updateSelection]: asks the user's consent to move [selection] into the trash
     * ([state] true), out of it (false) or to delete it for good (null), for the items whose state
     * changes; once approved (or with nothing to ask), the index is synced, [onFinish] runs and the
     * removed message tells of the items moved to the trash or deleted.
     */
    private suspend fun changeTrashState(
        application: GalleryApplication,
        selection: List<MediaItem>,
        state: Boolean?,
        onFinish: () -> Unit,
    ) {
        val result = withContext(Dispatchers.IO) {
            if (state == null) {
                mediaRepository.buildRequest(selection, { true }) { mediaRepository.createDeleteRequest(it, true) }
            } else {
                mediaRepository.buildRequest(selection, { it.isTrashed != state }) { mediaRepository.createTrashRequest(it, state) }
            }
        }
        handleDeleteResult(result, onConfirm = {
            scope.launch {
                withContext(Dispatchers.IO) { application.getNetworkClient().syncIndex() }
                onFinish()
                if (state != false) showRemovedMessage(selection) {}
            }
        })
    }

    /**
     * Marks [items] as favourites ([favorite] true) or not: MediaUpdateCoroutine kind 1 writes the
     * flag directly when the app owns every item, else builds MediaStore's favourite request for
     * the user to approve; once written, the index is synced.
     */
    fun setFavorite(items: List<MediaItem>, favorite: Boolean) {
        val application = context.applicationContext as GalleryApplication
        val values = ResultMapper { (it as ContentValues).put(MediaStore.MediaColumns.IS_FAVORITE, if (favorite) 1 else 0) }
        @Suppress("UNCHECKED_CAST")
        val request = ResultMapper { MediaStore.createFavoriteRequest(mediaRepository.resolver, it as List<Uri>, favorite) }
        scope.launch {
            val result = withContext(Dispatchers.IO, MediaUpdateCoroutine(items, values, mediaRepository, request, null, 1) as suspend CoroutineScope.() -> Any?)
            handleDeleteResult(result as WriteRequestResult, onConfirm = {
                scope.launch {
                    withContext(Dispatchers.IO) { application.getNetworkClient().syncIndex() }
                }
            })
        }
    }

    /**
     * The job of [launchAlbumSync]: the links of the items in [selection] are dropped from each
     * album of [albums]; then [tag] runs.
     */
    private suspend fun removeFromAlbums(selection: List<MediaItem>, albums: Set<Long>, tag: () -> Unit) {
        val settings = (context.applicationContext as GalleryApplication).getSettings()
        val mediaIds = selection.map { it.id }
        withContext(Dispatchers.IO) {
            for (albumId in albums) {
                settings.removeAlbumItems(albumId, mediaIds)
            }
        }
        tag()
    }

    suspend fun prepareMedia(
        selection: List<MediaItem>,
        permanently: Boolean,
        onRemoved: (List<MediaItem>) -> Unit,
    ) {
        val showInfo: (String) -> Unit = { message -> showDialog(message) {} }

        // Items whose extension and stored MIME type form one of the known pairs, with the extension's MIME type.
        val mediaWithMimeTypes = selection.mapNotNull { media ->
            val title = media.displayName
            val mime = media.mimeType

            // Lowercased with Locale.ROOT so the device language cannot change the letters; with
            // no dot, the whole string counts as the extension.
            val extension = (FileNames.splitExtension(title).second as String).substringAfterLast(".")
                .lowercase(Locale.ROOT)
            // An empty extension drops the item from the map.
            val mimeType = if (extension.isNotEmpty()) {
                // The extension's MIME type and the stored one, both lowercased, must form a pair
                // listed in MediaFormats.supported.
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.lowercase(Locale.ROOT)
                    ?.takeIf { FileNames.knownTypes.contains(it to mime.lowercase(Locale.ROOT)) }
            } else null

            mimeType?.let { media to it }
        }.toMap()

        // With nothing to correct, the write request is skipped and removal starts straight away.
        if (mediaWithMimeTypes.isEmpty()) {
            requestRemoval(permanently, onRemoved, showInfo, selection)
            return
        }

        // Write access is asked only for the items whose MIME types will change.
        val result = mediaRepository.createWriteRequestResult(mediaWithMimeTypes.keys.toList())
        handleDeleteResult(result, onConfirm = {
            scope.launch {
                // MIME types are fixed before removal starts; removal still covers the whole
                // selection, not only the fixed items.
                mediaRepository.fixMimeTypes(mediaWithMimeTypes)
                requestRemoval(permanently, onRemoved, showInfo, selection)
            }
        })
    }

    internal suspend fun requestRemoval(
        permanently: Boolean,
        onRemoved: (List<MediaItem>) -> Unit,
        showInfo: (String) -> Unit,
        items: List<MediaItem>,
    ) {
        val createRequest = { selected: List<MediaItem> ->
            mediaRepository.createDeleteRequest(selected, permanently)
        }
        // Permanent removal accepts every item; otherwise only trashed items are eligible.
        val isEligible = { item: MediaItem -> permanently || item.isTrashed }
        val result = withContext(Dispatchers.IO) {
            mediaRepository.buildRequest(items, isEligible, createRequest)
        }
        // The confirmation callback is not suspending, so the follow-up runs in a new coroutine in
        // scope.
        handleDeleteResult(result, onConfirm = {
            scope.launch {
                onRemovalConfirmed(items, permanently, onRemoved, showInfo)
            }
        })
    }

    /**
     * After the removal was approved (or needed no approval): reports the removed items and shows
     * the removed message (a single item without a count, more with their number).
     */
    private suspend fun onRemovalConfirmed(
        items: List<MediaItem>,
        permanently: Boolean,
        onRemoved: (List<MediaItem>) -> Unit,
        showInfo: (String) -> Unit,
    ) {
        val message = if (items.size == 1) {
            context.getString(2131427811)
        } else {
            context.getString(2131427809, items.size)
        }
        reportRemoved(permanently, onRemoved, showInfo, items, message)
    }

    /**
     * Reports the items of [items] that no longer exist to [onRemoved] and then shows [message].
     */
    internal suspend fun reportRemoved(
        permanently: Boolean,
        onRemoved: (List<MediaItem>) -> Unit,
        showInfo: (String) -> Unit,
        items: List<MediaItem>,
        message: String,
    ) {
        val remaining = withContext(Dispatchers.IO) {
            mediaRepository.findExisting(items, permanently)
        }
        val remainingIds = HashSet<Long>()
        for (item in remaining) {
            remainingIds.add(item.id)
        }
        // Items are matched by id; any item whose id is no longer found counts as removed.
        val removed = items.filter { !remainingIds.contains(it.id) }
        // onRemoved is skipped when nothing was removed, but the message is shown either way.
        if (removed.isNotEmpty()) {
            onRemoved(removed)
        }
        showInfo(message)
    }
}
