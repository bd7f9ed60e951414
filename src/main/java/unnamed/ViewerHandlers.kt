package unnamed

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

// Handlers of the viewer (GalleryComposablesKt.MediaViewerScreen) that need the app's services.

/**
 * The dismiss decision. Kind 1 (back): the dismiss is finished at once. Kind 0 (a downward drag
 * let go): past half the way (progress 0.5) it is finished, short of it the content goes back.
 */
class DismissHandler(
    private val state: DismissState,
    private val onDismissRequest: (Any?, Any?) -> Any?,
    private val density: Density,
    private val scope: CoroutineScope,
    private val currentIdState: LongState,
    private val onClose: () -> Any?,
    @JvmField val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        if (kind.toInt() == 0 && state.progress() < 0.5f) {
            scope.launch {
                state.offset.animateTo(0f)
                state.dismissing.value = false
            }
            return
        }
        GalleryComposablesKt.finishDismissGesture(state, onDismissRequest, density, scope, currentIdState, onClose)
    }
}

/** LaunchedEffect(controls, video, playing, overlay height): the body is PrefetchWorker (hide the controls 4 s into playback). */
class ControlsTimeoutEffect(
    private val isVideo: Boolean,
    private val ended: Boolean,
    private val controlsVisible: MutableState<Boolean>,
    private val playbackState: State<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // collectAsState hands out the MutableState it writes, typed as State.
        PrefetchWorker(isVideo, ended, controlsVisible, playbackState as MutableState<PlaybackState>)()
    }
}

/**
 * LaunchedEffect(pages): when the visible ids change (items deleted, trashed or moved), the viewer
 * closes once none is left (with the pageMessage snackbar if there were ids to show), and
 * otherwise stays on the same position when the current id went away.
 */
class PageListEffect(
    private val mediaIds: List<*>,
    private val pages: List<*>,
    @Suppress("UNUSED_PARAMETER") searchMode: Boolean,
    @Suppress("UNUSED_PARAMETER") application: GalleryApplication,
    private val handled: HashSet<Any?>,
    private val scope: CoroutineScope,
    private val onClose: () -> Any?,
    private val pagerState: PagerState,
    private val currentIdState: LongState,
    private val snackbarState: SnackbarHostState,
    private val pageMessage: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(self: CoroutineScope) {
        if (pages.isEmpty()) {
            if (mediaIds.isNotEmpty() && handled.isEmpty()) scope.launch { snackbarState.showSnackbar(pageMessage) }
            onClose()
            return
        }
        if (currentIdState.longValue !in pages) {
            val index = pagerState.currentPage.coerceIn(0, pages.size - 1)
            pagerState.scrollToPage(index)
            (currentIdState as MutableLongState).longValue = pages[index] as Long
        }
    }
}

/**
 * The details sheet's edit of a field: (column, value) is written to the item's MediaStore row,
 * after the user's consent when the app does not own the file; the snackbar tells the outcome.
 * A new name is refused when another item in its folder has it (DataSuspendLambda kind 4) and is
 * written through kind 5.
 */
class EditHandler(
    private val context: Context,
    private val item: MediaItem,
    private val fileHelper: MediaWriteRequestHelper,
    private val launcher: ConnectionOp,
    private val snackbarState: SnackbarHostState,
    private val scope: CoroutineScope,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(column: Any?, value: Any?) {
        val rename = column == MediaStore.MediaColumns.DISPLAY_NAME
        val apply = {
            scope.launch {
                val written = if (rename) {
                    withContext(Dispatchers.IO, DataSuspendLambda(fileHelper, item, value, null, 5) as suspend CoroutineScope.() -> Boolean)
                } else {
                    val values = ContentValues().apply { put(column as String, value?.toString()) }
                    runCatching { context.contentResolver.update(item.contentUri(), values, null, null) }.getOrDefault(0) > 0
                }
                snackbarState.showSnackbar(context.getString(if (written) R.string.changes_saved else R.string.edit_save_failed))
            }
            Unit
        }
        scope.launch {
            if (rename) {
                val indexed = (context.applicationContext as GalleryApplication).getNetworkClient().mediaFlow.value.orEmpty()
                val taken = withContext(Dispatchers.IO, DataSuspendLambda(indexed, item, fileHelper, null, 4) as suspend CoroutineScope.() -> List<String>)
                if (value in taken) {
                    snackbarState.showSnackbar(context.getString(R.string.rename_taken))
                    return@launch
                }
            }
            when (val result = fileHelper.createWriteRequestResult(listOf(item))) {
                is WriteRequestReady -> launcher.intentLauncher.launch(result.intent, apply, {})
                is WriteRequestFailed -> snackbarState.showSnackbar(context.getString(R.string.edit_save_failed))
                else -> apply()
            }
        }
    }
}

/**
 * The album picked in the viewer's album dialog (or a new album's name): the item is added to it
 * with its report (AlbumActions.addToAlbum) and the dialog closes.
 */
class AlbumPickHandler(
    private val context: Context,
    private val item: MediaItem,
    @Suppress("UNUSED_PARAMETER") fileHelper: MediaWriteRequestHelper,
    @Suppress("UNUSED_PARAMETER") launcher: ConnectionOp,
    private val notifier: MediaActionHandler,
    private val scope: CoroutineScope,
    private val albumPick: MutableState<Any?>,
    @JvmField val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(album: Any?) {
        albumPick.value = null
        val application = context.applicationContext as GalleryApplication
        scope.launch(block = addToAlbum(application, album, listOf(item), {}, context.resources, notifier))
    }
}

/** The viewer's confirm dialog: the item is deleted for good (MediaActionHandler.updateSelection with state null). */
class ConfirmHandler(
    @Suppress("UNUSED_PARAMETER") searchMode: Boolean,
    private val handled: HashSet<Any?>,
    private val target: MediaItem,
    @Suppress("UNUSED_PARAMETER") searchResults: List<*>,
    private val notifier: MediaActionHandler,
    private val confirmItem: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") application: GalleryApplication,
) : () -> Unit {
    override fun invoke() {
        confirmItem.value = null
        handled.add(target.id)
        notifier.updateSelection(listOf(target), null) {}
    }
}
