package unnamed

import android.content.Context
import android.view.View
import android.view.Window
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

// Small lambdas and effect blocks of the viewer (GalleryComposablesKt.MediaViewerScreen). The
// completion argument of the lowered suspend forms is unused, and the kind bytes the callers
// pass are kept where one class serves several call sites.

/** The default item action: does nothing with the item. */
class NoOpCallback(@JvmField val kind: Byte) : (Any?) -> Unit {
    override fun invoke(item: Any?) = Unit
}

/** rememberSaveable initializers: kind 4 the controls flag (shown at first), kind 5 the details flag (hidden). */
class SaveableFlagInit(@JvmField val kind: Byte) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(kind.toInt() == 4)
}

/** Page count of the pager: the visible ids. */
class PageCountProvider(private val ids: List<*>) : () -> Int {
    override fun invoke(): Int = ids.size
}

/** Page key of the pager: the media id shown on the page. */
class PageKeyProvider(private val ids: List<*>) : (Int) -> Any {
    override fun invoke(page: Int): Any = ids.getOrNull(page) ?: page
}

/**
 * The viewer's player hooks: kind 1 the DisposableEffect that releases the player when the
 * viewer leaves, kind 0 the dismiss-drag callback that pauses a video while it is dragged.
 */
class PlayerLifecycle(private val player: VideoPlayerController, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        1 -> object : DisposableEffectResult {
            override fun dispose() = player.release()
        }
        else -> {
            if (arg == true) player.pause()
            Unit
        }
    }
}

/** ON_STOP of the lifecycle: a playing video is paused. */
class StopPlayback(private val playbackState: State<*>, private val player: VideoPlayerController) : () -> Unit {
    override fun invoke() {
        if ((playbackState.value as PlaybackState?)?.isPlaying == true) player.pause()
    }
}

/** Shared by the pager's swipe watcher and the page effect: whether a finger is on the screen. */
class GestureTracker {
    @JvmField var touching: Boolean = false
}

/**
 * LaunchedEffect(pager, ids): the current id follows the settled page of the pager, and
 * onPageChanged hears of each new id.
 */
class ViewerPageEffect(
    private val tracker: GestureTracker,
    private val pagerState: PagerState,
    private val ids: List<*>,
    private val onPageChanged: ((Any?) -> Any?)?,
    private val currentIdState: LongState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { pagerState.settledPage }.collect { page ->
            val id = ids.getOrNull(page) as Long? ?: return@collect
            if (id != currentIdState.longValue) {
                (currentIdState as MutableLongState).longValue = id
                onPageChanged?.invoke(id)
            }
        }
    }
}

/** DisposableEffect(window): the system bars are shown again when the viewer leaves. */
class SystemBarsRestore(private val window: Window?, private val view: View) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
            if (window != null) WindowInsetsControllerCompat(window, view).show(WindowInsetsCompat.Type.systemBars())
        }
    }
}

/** DisposableEffect(keepScreenOn): the view keeps the screen on while a video plays. */
class KeepScreenOn(private val view: View, private val keepOn: Boolean) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        view.keepScreenOn = keepOn
        return object : DisposableEffectResult {
            override fun dispose() {
                view.keepScreenOn = false
            }
        }
    }
}

/**
 * LaunchedEffect(id, isVideo, generation): a video page loads its item into the player once per
 * (id, generation), remembered in holder[0]; an image page stops the player.
 */
class PlayerLoadEffect(
    private val item: MediaItem?,
    private val isVideo: Boolean,
    private val holder: Array<Pair<*, *>?>,
    private val player: VideoPlayerController,
    @Suppress("UNUSED_PARAMETER") playbackState: State<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (item == null) return
        if (isVideo) {
            val loaded = Pair(item.id, item.generation)
            if (holder[0] != loaded) {
                holder[0] = loaded
                player.load(item)
            }
        } else {
            holder[0] = null
            player.stop()
        }
    }
}

/** LaunchedEffect(id, ready): the ready flag of the shown item follows mediaReady. */
class MediaReadyEffect(
    @Suppress("UNUSED_PARAMETER") item: MediaItem?,
    @Suppress("UNUSED_PARAMETER") isVideo: Boolean,
    private val mediaReady: Boolean,
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val readyFlag: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mediaReady) readyFlag.value = true
    }
}

/** LaunchedEffect(playWhenReady, isVideo, ended): a paused or finished video shows its controls. */
class PlaybackControlsEffect(
    private val isVideo: Boolean,
    private val ended: Boolean,
    private val playbackState: State<*>,
    private val controlsVisible: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = playbackState.value as PlaybackState? ?: return
        if (isVideo && (ended || !state.playWhenReady)) controlsVisible.value = true
    }
}

/**
 * LaunchedEffect(id, autoplay, motion), kind 20: the motion part of a motion photo plays on its
 * own when the item has one and the autoplay_motion setting is on.
 */
class OverlayEffect(
    private val metadata: ItemConfig?,
    private val enabledState: State<*>,
    private val overlayFlag: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        overlayFlag.value = metadata?.motion == true && enabledState.value == true
    }
}

/**
 * The dismiss drag drawn: kind 0 the graphics layer of the whole screen (scale down to 0.85 and
 * round the corners up to 28 dp as the drag goes on), kind 1 the vertical offset of the content.
 */
class DismissLayer(private val state: DismissState, @JvmField val kind: Byte) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (kind.toInt()) {
        0 -> {
            val layer = arg as GraphicsLayerScope
            val progress = state.progress()
            val scale = 1f - progress * 0.15f
            layer.scaleX = scale
            layer.scaleY = scale
            if (progress > 0f) {
                layer.shape = RoundedCornerShape(with(layer) { 28.dp.toPx() } * progress)
                layer.clip = true
            }
            Unit
        }
        else -> {
            @Suppress("UNUSED_VARIABLE") val density = arg as Density
            IntOffset(0, state.offset.value.roundToInt())
        }
    }
}

/** Whether the pager can go the way of a horizontal fling (negative velocity: the next page). */
class PagerScrollCheck(private val pagerState: PagerState) : (Float) -> Boolean {
    override fun invoke(velocity: Float): Boolean =
        if (velocity < 0f) pagerState.canScrollForward else pagerState.canScrollBackward
}

/** A horizontal fling of at least threshold px/s turns the page that way. */
class SwipeHandler(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val threshold: Float,
    @Suppress("UNUSED_PARAMETER") tracker: GestureTracker,
) : (Float) -> Unit {
    override fun invoke(velocity: Float) {
        if (abs(velocity) < threshold) return
        val target = pagerState.currentPage + if (velocity < 0f) 1 else -1
        if (target < 0 || target >= pagerState.pageCount) return
        scope.launch { pagerState.animateScrollToPage(target) }
    }
}

/** A tap on a video page starts or pauses it. */
class TapHandler(
    private val isVideo: Boolean,
    @Suppress("UNUSED_PARAMETER") playbackState: State<*>,
    private val player: VideoPlayerController,
) : () -> Unit {
    override fun invoke() {
        if (isVideo) player.togglePlayPause()
    }
}

/** A swipe up opens the details of the shown item. */
class SwipeUpHandler(private val item: MediaItem?, private val detailsVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (item != null) detailsVisible.value = true
    }
}

/**
 * Puts a viewer state back: kinds 14/15 the pending delete item, 16 the pending album pick, 17 the
 * pending confirm item (null), 18 the details flag (false).
 */
class StateResetter(private val state: MutableState<Any?>, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        state.value = if (kind.toInt() == 18) false else null
    }
}

/** Details "more": the sheet closes and the caller's details action gets the item. */
class DetailsActionHandler(
    private val action: (Any?) -> Any?,
    private val item: MediaItem,
    private val detailsVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        detailsVisible.value = false
        action(item)
    }
}

/** The details sheet's secondary action: the sheet closes and the caller's action gets both values. */
class DetailsSecondaryHandler(
    private val action: (Any?, Any?) -> Any?,
    private val detailsVisible: MutableState<Boolean>,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        detailsVisible.value = false
        action(first, second)
    }
}

/** An event of the details sheet (e.g. an album tapped): the sheet closes and the host's handler gets it. */
class DetailsEventHandler(
    private val handler: ((Any?) -> Any?)?,
    private val detailsVisible: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        detailsVisible.value = false
        handler?.invoke(event)
    }
}

/** Album order of the details sheet: by name, ignoring case. */
class AlbumOrder(@JvmField val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        String.CASE_INSENSITIVE_ORDER.compare((a as TimestampedEntry).name, (b as TimestampedEntry).name)
}

/** Where the content stood when a dismiss was let go, for the host's closing animation. */
class DismissTransform {
    @JvmField var translationY: Float = 0f
    @JvmField var scale: Float = 1f
    @JvmField var cornerRadius: Float = 0f
    @JvmField var alpha: Float = 1f
}
