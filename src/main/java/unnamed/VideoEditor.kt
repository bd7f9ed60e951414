@file:JvmName("VideoEditor")

package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R

/**
 * The video editor (the viewer's Edit on a video): VideoDetailScreen over a player of [item], its
 * trim range the loop GalleryTaskCoroutine2 kind 14 plays inside. Closing with edits made asks
 * first: Save exports the trimmed video and saves it as a copy beside the original (then
 * [onSaved] gets its id), Discard leaves ([onClose]), as back does without edits.
 */
@Composable
fun videoEditor(item: MediaItem, onClose: () -> Unit, onSaved: (Any?) -> Unit) {
    val context = LocalContext.current
    val application = context.applicationContext as GalleryApplication
    @Suppress("UNCHECKED_CAST")
    val notifier = (EditorLocals.notifier as CompositionLocal<Any?>).current as MediaActionHandler
    val scope = rememberCoroutineScope()
    val player = remember(item.id) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(androidx.media3.common.MediaItem.fromUri(item.contentUri()))
            prepare()
        }
    }
    val states = remember(item.id) { List(16) { mutableStateOf<Any?>(null) } }
    val (menuExpanded, exportProgress, exportTask, actionResult) = states
    val (actionError, actionTarget, actionPending, scrubPosition) = states.subList(4, 8)
    val (playing, editState, exporting, pendingClose) = states.subList(8, 12)
    val (capturedFrame, loopRange, looping, hasAudio) = states.subList(12, 16)
    remember(item.id) {
        listOf(menuExpanded, playing, exporting, pendingClose, looping, hasAudio).forEach { it.value = false }
    }
    val session = remember(item.id) { ScrubState() }
    val positionState = remember(item.id) { PositionState() }
    val controller = remember(player) { PlaybackController(player, session, loopRange, looping, positionState, scrubPosition) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing.value = isPlaying
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // The whole video is the first range, once its length is known.
                if (playbackState == Player.STATE_READY && editState.value == null && player.duration != C.TIME_UNSET) {
                    editState.value = EditState(emptyList(), emptyList(), LoopRange(0L, player.duration))
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                hasAudio.value = tracks.containsType(C.TRACK_TYPE_AUDIO)
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    if (looping.value == true) {
        LaunchedEffect(player) {
            @Suppress("UNCHECKED_CAST")
            (GalleryTaskCoroutine2(player, session, loopRange, looping, positionState, null, 14) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
    val edit = editState.value as EditState?
    SideEffect {
        loopRange.value = edit?.range
        capturedFrame.value = if (edit == null) null else FrameCapture(controller.position())
    }
    val close = { if (edit != null && edit.firstItems.isNotEmpty()) pendingClose.value = true else onClose() }
    BackHandler(exporting.value != true, close)
    val saved = ResultMapper { id -> onSaved(id) }
    val screen = VideoDetailScreen()
    screen.menuExpanded = menuExpanded
    screen.exportProgress = exportProgress
    screen.exportTask = exportTask
    screen.actionResult = actionResult
    screen.actionError = actionError
    screen.actionTarget = actionTarget
    screen.actionPending = actionPending
    screen.trimRange = edit?.range
    screen.session = session
    screen.scrubPosition = scrubPosition
    screen.locale = LocalConfiguration.current.locales[0]
    screen.playing = playing
    screen.closeAction = { onClose() }
    screen.player = player
    screen.editState = editState
    screen.exporting = exporting
    screen.pendingClose = pendingClose
    screen.controller = controller
    screen.actionHandler = notifier
    screen.mediaItem = item
    screen.optionEnabled = hasAudio.value == true
    screen.capturedFrame = capturedFrame
    screen.scope = scope
    screen.resources = context.resources
    screen.context = context
    screen.application = application
    screen.repository = application.getFactRepository()
    screen.resultMapper = saved
    val content = rememberComposableLambda(0x7e0b16, true, screen)
    Surface {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
    }
    if (pendingClose.value == true && edit != null) {
        AlertDialog(
            onDismissRequest = { pendingClose.value = false },
            confirmButton = {
                TextButton({
                    pendingClose.value = false
                    player.pause()
                    saveVideoEdit(scope, context, context.resources, item, edit.range, null, false, notifier,
                        exporting, exportProgress, exportTask, actionResult, actionError, saved)
                }) { Text(stringResource(R.string.edit_save)) }
            },
            dismissButton = { TextButton(onClose) { Text(stringResource(R.string.edit_discard)) } },
            title = { Text(stringResource(R.string.edit_discard_title)) },
        )
    }
}

/**
 * Saves an edit of the video [item] as a copy beside it (the image editor's writers: the names
 * taken in its folder from MediaWriteRequestHelper, VaultMediaWriter.writeItem, MediaStoreWriter):
 * the still at [frame] as a JPEG when given, else [range] of the video exported to MP4 (without
 * its sound when [removeAudio]). [exporting], [exportProgress] and [exportTask] drive the export
 * overlay (its Cancel cancels the task: nothing is written); the new id goes to [actionResult] and
 * [onSaved], a failure to [actionError] and the snackbar.
 */
fun saveVideoEdit(
    scope: CoroutineScope,
    context: Context,
    resources: Resources,
    item: MediaItem,
    range: LoopRange?,
    frame: FrameCapture?,
    removeAudio: Boolean,
    notifier: MediaActionHandler,
    exporting: MutableState<Any?>,
    exportProgress: MutableState<Any?>,
    exportTask: MutableState<Any?>,
    actionResult: MutableState<Any?>,
    actionError: MutableState<Any?>,
    onSaved: ResultMapper,
) {
    exporting.value = true
    exportProgress.value = null
    exportTask.value = scope.launch {
        try {
            val file = if (frame != null) {
                withContext(Dispatchers.IO) { captureFrame(context, item, frame) }
            } else {
                exportVideo(context, item, range!!, removeAudio) { exportProgress.value = it }
            }
            val application = context.applicationContext as GalleryApplication
            val items = application.getNetworkClient().mediaFlow.value ?: emptyList()
            @Suppress("UNCHECKED_CAST")
            val taken = MediaWriteRequestHelper(context).requestWriteAccess(item, items) as List<Any>
            val writer = VaultMediaWriter().apply {
                this.context = context.applicationContext
                resolver = context.contentResolver
            }
            val id = writer.writeItem(
                item, EditRenderer { _, _, _, _, _ -> file }, null, resources.getString(R.string.copy_name),
                ArrayList(taken + item.displayName), false, {},
                CopyWriter { resolver, original, suffix, takenNames, written ->
                    try {
                        val (base, _) = FileNames.splitExtension(original.displayName)
                        val name = FileNames.copyName(base + (if (frame != null) ".jpg" else ".mp4"), suffix, takenNames)
                        val mimeType = if (frame != null) "image/jpeg" else "video/mp4"
                        MediaStoreWriter.save(resolver, original, written, name, mimeType, SaveMode.DEFAULT, original.relativePath.trimEnd('/'))
                    } finally {
                        written.delete()
                    }
                },
            ) as Long?
            if (id == null) throw IOException("the edit of ${item.displayName} was not written")
            actionError.value = false
            actionResult.value = id
            notifier.showMessage(resources.getString(R.string.saved_as_copy), null)
            onSaved.map(id)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            actionError.value = true
            notifier.showMessage(resources.getString(R.string.edit_save_failed), e.message)
        } finally {
            exporting.value = false
            exportProgress.value = null
            exportTask.value = null
        }
    }
}

/**
 * Exports [range] of the video [item] to an MP4 in cacheDir/edit (ThumbnailLoadCoroutine kind 3,
 * media3's Transformer), [progress] told the share done (null while unknown); the file is
 * deleted when the export fails or is cancelled.
 */
suspend fun exportVideo(context: Context, item: MediaItem, range: LoopRange, removeAudio: Boolean, progress: (Any?) -> Unit): File {
    val output = File(context.cacheDir, "edit/video-${item.id}-${System.nanoTime()}.mp4")
    output.parentFile!!.mkdirs()
    val clipping = androidx.media3.common.MediaItem.ClippingConfiguration.Builder()
        .setStartPositionMs(range.start)
        .setEndPositionMs(range.end)
        .build()
    val source = androidx.media3.common.MediaItem.Builder().setUri(item.contentUri()).setClippingConfiguration(clipping).build()
    val composition = Composition.Builder(
        EditedMediaItemSequence.Builder(EditedMediaItem.Builder(source).setRemoveAudio(removeAudio).build()).build()
    ).build()
    val holder = ContextHolder()
    holder.context = context
    try {
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (ThumbnailLoadCoroutine(holder, null, { value: Any? -> progress(value) } as Function1<Any?, Any?>, composition, output, null)
                as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    } catch (e: Throwable) {
        output.delete()
        throw e
    }
    return output
}

/** The still of [item] at [frame] as a JPEG in cacheDir/edit. */
private fun captureFrame(context: Context, item: MediaItem, frame: FrameCapture): File {
    val retriever = MediaMetadataRetriever()
    val bitmap = try {
        retriever.setDataSource(context, item.contentUri())
        retriever.getFrameAtTime(frame.positionMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
    } finally {
        retriever.release()
    } ?: throw IOException("no frame of ${item.displayName} at ${frame.positionMs} ms")
    val output = File(context.cacheDir, "edit/frame-${item.id}-${System.nanoTime()}.jpg")
    output.parentFile!!.mkdirs()
    output.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    return output
}
