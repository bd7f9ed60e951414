@file:JvmName("Checks")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * [content] shown under [layout]'s zoom and pan, with the zoom gestures on it (OverscrollBlock 23,
 * as zoomableImage's page); the gestures restart when [time] changes (TimestampOverlayLambda).
 * Judgement: the first commit only calls it; the long is read as the key of what is shown. The
 * content returns Any? so Java can hand in a ComposableLambda (a Function2 returning Object).
 */
@Composable
fun timedContent(time: Long, layout: TileLayout, content: @Composable () -> Any?) {
    Box(Modifier.zoomedBy(layout, time)) {
        content()
    }
}

/**
 * [content] rendered in a box (RenderCall restarts it). Judgement: the first commit only calls
 * it; [index], [header], [options] and [weight] have no reader that tells what they change.
 */
@Composable
fun render(index: Int, header: Header, options: Options, weight: Float, content: @Composable () -> Any?) {
    Box {
        content()
    }
}

/**
 * A step of the trim history (ResultRunner: redo, undo, reset): [next] becomes the history held in
 * [history] and the scrub position [position] moves to the start of its current range. Judgement:
 * [owner] is only handed on by the caller; nothing tells what it would do with it.
 */
fun update(history: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") owner: Any?, position: DragState, next: EditHistory) {
    history.value = next
    position.update((next.current as TrimRange).start)
}
