package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.res.Resources
import android.provider.MediaStore
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication

/**
 * Undo of an album deletion (GalleryTaskCoroutine2 kind 0): puts the deleted album rows
 * ([capturedSecond]) and their item links ([capturedThird]) back (SuspendDispatchLambda kind 2,
 * replaceItems) in the application scope of [capturedFirst].
 */
class AlbumDeleteUndo : () -> Unit {
    @JvmField var capturedFirst: GalleryApplication? = null
    @JvmField var capturedSecond: List<*>? = null
    @JvmField var capturedThird: List<*>? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val app = capturedFirst!!
        app.scope.launch(block = SuspendDispatchLambda(app.getSettings(), Pair(capturedSecond, capturedThird), null, 2) as suspend CoroutineScope.() -> Unit)
    }
}

/** The A-B loop of the video player, in milliseconds (GalleryTaskCoroutine2 kind 14); the video editor's trim range. */
data class LoopRange(@JvmField val start: Long, @JvmField val end: Long) {
    /** Whether the range holds some of the video (the editor's reset and menu need one). */
    fun isValid(): Boolean = end > start
}

/** Whether the user is dragging the seek bar; position updates wait meanwhile. */
class ScrubState {
    var isScrubbing: Boolean by mutableStateOf(false)
}

/** The playback position shown by the player controls, published once per frame. */
class PositionState {
    private val position = mutableLongStateOf(0L)

    /** The position last published (the video editor's trim bar reads it). */
    val value: Long get() = position.longValue

    fun update(value: Long) {
        position.longValue = value
    }
}

/** What the snackbar action callback receives (GalleryTaskCoroutine2 kind 6): the message and its payload. */
class MessageAction {
    @JvmField var message: String? = null
    @JvmField var payload: String? = null
}

/** Set when the user cancels a running job; the progress poll of kind 16 stops at its next check. */
class CancelFlag {
    @Volatile @JvmField var cancelled: Boolean = false
}

/** A running job whose progress kind 16 polls: [refresh] brings [source] up to date first. */
interface ProgressTracker {
    fun refresh()
    val source: Transformer?
}

/**
 * The action a selection action (GalleryTaskCoroutine2 kind 4) runs over the current selection;
 * returns its result.
 */
fun interface ActionTarget {
    fun run(selection: Any?): Any?
}

/** GalleryTaskCoroutine2 kind 4: runs a selection action. */
object SelectionActions {
    /**
     * Runs [target] over the selection [selection] holds, after [progress] has been told that it
     * starts; the result goes to [onResult], and [mode] (the selection mode) ends.
     */
    fun apply(target: ActionTarget, progress: () -> Any?, selection: MutableState<Any?>, onResult: (Any?) -> Any?, mode: MutableState<Any?>) {
        progress()
        val result = target.run(selection.value)
        onResult(result)
        mode.value = false
    }
}

/** How [MediaStoreWriter] writes a new item; DEFAULT: a new row, hidden (pending) until the file is in. */
enum class SaveMode(val streamMode: String) {
    DEFAULT("w"),
}

/** Writes a rendered file as a new MediaStore item (GalleryTaskCoroutine2 kind 5, the editor's "save as copy"). */
object MediaStoreWriter {
    /**
     * Inserts [file] as a new item [name] of [mimeType] under [directory] on the primary volume,
     * keeping the capture time of [item]; returns the new id, or null when nothing was written
     * (the half-written row is then deleted).
     */
    fun save(resolver: ContentResolver, item: MediaItem, file: File, name: String, mimeType: String, mode: SaveMode, directory: String): Long? {
        val collection = if (mimeType.startsWith("video/")) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "$directory/")
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        if (item.dateTaken > 0) {
            values.put(MediaStore.MediaColumns.DATE_TAKEN, item.dateTaken)
        }
        val uri = resolver.insert(collection, values) ?: return null
        return try {
            val output = resolver.openOutputStream(uri, mode.streamMode) ?: throw IllegalStateException("No stream")
            output.use { out -> file.inputStream().use { it.copyTo(out) } }
            val done = ContentValues()
            done.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, done, null, null)
            ContentUris.parseId(uri)
        } catch (e: Exception) {
            try {
                resolver.delete(uri, null, null)
            } catch (ignored: Exception) {
            }
            null
        }
    }
}

/**
 * GalleryTaskCoroutine2 kind 7: follows the settings; each time they change, the string stored
 * under [capturedSecond] goes to [capturedThird] and whether one is stored to [capturedFourth].
 */
class SettingsCollector(@JvmField val kind: Byte) : FlowCollector<Preferences> {
    @JvmField var capturedFirst: GalleryApplication? = null
    @JvmField var capturedSecond: String? = null
    @JvmField var capturedThird: MutableState<Any?>? = null
    @JvmField var capturedFourth: MutableState<Any?>? = null
    @JvmField var capturedFifth: Resources? = null

    override suspend fun emit(value: Preferences) {
        val stored = value[stringPreferencesKey(capturedSecond!!)]
        capturedThird!!.value = stored
        capturedFourth!!.value = stored != null
    }
}

/**
 * GalleryTaskCoroutine2 kind 8 (the collectIs...AsState pattern over one interaction stream):
 * keeps the interactions still going of each kind (press, hover, focus, drag) and sets the state of
 * that kind to whether any is; a kind whose state is null is not followed.
 */
class ListCollector : FlowCollector<Interaction> {
    @JvmField var firstResults: ArrayList<Any?>? = null
    @JvmField var secondResults: ArrayList<Any?>? = null
    @JvmField var thirdResults: ArrayList<Any?>? = null
    @JvmField var fourthResults: ArrayList<Any?>? = null
    @JvmField var firstState: MutableState<Any?>? = null
    @JvmField var secondState: MutableState<Any?>? = null
    @JvmField var thirdState: MutableState<Any?>? = null
    @JvmField var fourthState: MutableState<Any?>? = null

    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> track(firstResults, firstState, value, null)
            is PressInteraction.Release -> track(firstResults, firstState, null, value.press)
            is PressInteraction.Cancel -> track(firstResults, firstState, null, value.press)
            is HoverInteraction.Enter -> track(secondResults, secondState, value, null)
            is HoverInteraction.Exit -> track(secondResults, secondState, null, value.enter)
            is FocusInteraction.Focus -> track(thirdResults, thirdState, value, null)
            is FocusInteraction.Unfocus -> track(thirdResults, thirdState, null, value.focus)
            is DragInteraction.Start -> track(fourthResults, fourthState, value, null)
            is DragInteraction.Stop -> track(fourthResults, fourthState, null, value.start)
            is DragInteraction.Cancel -> track(fourthResults, fourthState, null, value.start)
        }
    }

    private fun track(results: ArrayList<Any?>?, state: MutableState<Any?>?, started: Interaction?, ended: Interaction?) {
        if (results == null || state == null) return
        if (started != null) results.add(started)
        if (ended != null) results.remove(ended)
        state.value = results.isNotEmpty()
    }
}

/** What a tap of kind 11 acts on: it is told where the tap landed. */
interface ScrollController {
    fun onTap(position: Offset)
}

/**
 * The press handler of kind 11 (as clickable does): a press is emitted into [interactionSource]
 * and ended with a release, or a cancel when the gesture is cancelled.
 */
class PressTracker(
    @JvmField val interactionSource: MutableInteractionSource,
    @JvmField val controller: ScrollController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, position: Offset) {
        val press = PressInteraction.Press(position)
        interactionSource.emit(press)
        if (scope.tryAwaitRelease()) {
            interactionSource.emit(PressInteraction.Release(press))
        } else {
            interactionSource.emit(PressInteraction.Cancel(press))
        }
    }
}

/**
 * The tap handler of kind 11: the tap goes to the controller [capturedFirst]; its position is
 * kept in [capturedSecond] and [capturedThird] records that a tap happened.
 */
class ScrollTapHandler(@JvmField val kind: Byte) : (Offset) -> Unit {
    @JvmField var capturedFirst: ScrollController? = null
    @JvmField var capturedSecond: MutableState<Any?>? = null
    @JvmField var capturedThird: MutableState<Any?>? = null

    override fun invoke(position: Offset) {
        capturedSecond!!.value = position
        capturedThird!!.value = true
        capturedFirst!!.onTap(position)
    }
}

/** Told each movement of a drag (kind 12), as the Offset it moved by. */
interface DragCallback : (Any?) -> Any?

/** Where the pointer of the current drag is (kind 12). */
class PositionTracker {
    var position: Offset by mutableStateOf(Offset.Zero)
}

/**
 * One gesture of kind 12 (run by forEachGesture): from the first down to the lift, [tracker]
 * follows the pointer and [dragCallback] gets each movement; at the end [callback] gets the last
 * position.
 */
class GestureTask(
    @JvmField val scope: CoroutineScope?,
    @JvmField val dragCallback: DragCallback,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val tracker: PositionTracker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(input: PointerInputScope) {
        input.awaitPointerEventScope {
            val down = awaitFirstDown()
            tracker.position = down.position
            drag(down.id) { change ->
                dragCallback(change.positionChange())
                tracker.position = change.position
                change.consume()
            }
        }
        callback(tracker.position)
    }
}

/** Makes the thumbnail of [MediaItem] from an image already decoded (kind 15). */
fun interface ThumbnailLoader {
    fun load(source: ImageSource, item: MediaItem): ImageBitmap?
}

/** The background part of kind 15: [loader] over [source] and [item]. */
class ThumbnailTask(
    @JvmField val source: ImageSource,
    @JvmField val loader: ThumbnailLoader,
    @JvmField val item: MediaItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = loader.load(source, item)
}

/** Picks from the media repository the value kind 17 follows (read inside snapshotFlow). */
fun interface AlbumFilter {
    fun select(repository: MediaRepository): Any?
}

/** Kind 17's snapshot read: [capturedSecond] over [capturedFirst]. */
class AlbumQuery(@JvmField val kind: Byte) : () -> Any? {
    @JvmField var capturedFirst: MediaRepository? = null
    @JvmField var capturedSecond: AlbumFilter? = null

    override fun invoke(): Any? = capturedSecond!!.select(capturedFirst!!)
}

/**
 * Kind 17's collector: each new value is looked up in the list [capturedFirst]; when it is there,
 * [capturedSecond] gets it and [capturedThird] its position.
 */
class SelectionCollector(@JvmField val kind: Byte) : FlowCollector<Any?> {
    @JvmField var capturedFirst: List<*>? = null
    @JvmField var capturedSecond: ((Any?) -> Any?)? = null
    @JvmField var capturedThird: PositionState? = null

    override suspend fun emit(value: Any?) {
        val index = capturedFirst!!.indexOf(value)
        if (index >= 0) {
            capturedSecond!!.invoke(value)
            capturedThird!!.update(index.toLong())
        }
    }
}
