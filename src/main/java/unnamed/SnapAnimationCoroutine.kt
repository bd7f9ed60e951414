/*
 * Turns one pointer press into an edge drag or a seek on a TrimRange. The press x is compared with
 * the screen positions of the start and end handles to choose a mode. animateSnap then maps the
 * press and each later x position onto totalSize. Edge drags keep the latest range in a Ref and
 * pass it to positionCallback when the pointer lifts or disappears. Seeks report positions through
 * snapCallback only.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.min
import kotlin.jvm.internal.Ref

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
/**
 * Pointer handler that drags the start or the end of a range, or seeks inside it,
 * depending on where the first press lands.
 */
class SnapAnimationCoroutine(
    private val itemSize: Float,
    private val viewportSize: Float,
    private val totalSize: Long,
    private val threshold: Float,
    private val positionCallback: (TrimRange) -> Unit,
    private val rangeState: MutableState<Any?>,
    private val animator: (TrimRange, Long) -> Unit,
    private val snapCallback: (Long) -> Unit
) {
    suspend fun AwaitPointerEventScope.run() {
        val frame = awaitFirstDown()
        val navigator = rangeState.value as TrimRange
        // The high 32 bits of the packed position hold the bits of the x float.
        val position = Float.fromBits((frame.position.packedValue shr 32).toInt())
        val s = navigator.start
        val e = navigator.end
        val total = totalSize
        // A non-positive total places every edge at x 0, so no division by that total takes place.
        val signum = if (total < 0) -1 else if (total == 0L) 0 else 1
        val viewport = viewportSize
        val startItem = if (signum <= 0) 0f else (s.toFloat() / total) * viewport
        val itemHalf = itemSize / 2f
        // The start handle is centred half an item after the start's x, and the end handle one and
        // a half items after the end's x. Example: with itemSize 40, viewport 400, total 10000 and
        // start 2500, startItem is 100 and startDelta is 120. An end of 7500 gives endDelta 360.
        val startDelta = startItem + itemSize - itemHalf
        val endDelta = (if (signum <= 0) 0f else (e.toFloat() / total) * viewport) + itemSize + itemHalf

        // 0 = grab the start edge, 1 = grab the end edge, 2 = seek
        val startDist = position - startDelta
        // The start is grabbed only if it is within threshold and no farther than the end. With
        // threshold 24, a press at 130 grabs the start (distance 10). A press at 200 is more than
        // 24 from both handles, so it seeks.
        val snapMode = if (abs(startDist) <= threshold && abs(startDist) <= abs(position - endDelta)) {
            0
        } else {
            if (abs(position - endDelta) <= threshold) 1 else 2
        }

        // Marks the down event as consumed.
        frame.consume()

        val range = Ref.ObjectRef<Any?>()
        range.element = navigator

        // distance between the grabbed edge and the press, kept while dragging
        var scrollOffset = 0f
        when (snapMode) {
            0 -> {
                // The offset is edge x plus itemSize minus the press x, so the first mapping
                // returns the edge's own value and nothing jumps. Example: press 130 and edge 100
                // give offset 10, and (130 + 10 - 40) / 400 * 10000 = 2500. Seek keeps offset 0.
                val edge = if (signum <= 0) 0f else (s.toFloat() / total) * viewport
                scrollOffset = (edge + itemSize - position)
            }
            1 -> {
                val edge = if (signum <= 0) 0f else (e.toFloat() / total) * viewport
                scrollOffset = (edge + itemSize - position)
            }
        }

        // Because this also runs at the press, a seek jumps to the pressed point at once.
        animateSnap(
            scrollOffset,
            itemSize,
            viewportSize,
            totalSize,
            snapMode,
            range,
            navigator,
            animator,
            snapCallback,
            position
        )

        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            var next: PointerInputChange? = null
            for (candidate in event.changes) {
                if ((candidate as PointerInputChange).id == frame.id) {
                    next = candidate
                    break
                }
            }
            // The gesture ends when the tracked pointer is missing or released. Only edge drags
            // report their final range.
            if (next == null || !next.pressed) {
                if (snapMode != 2) positionCallback(range.element as TrimRange)
                return
            }
            val current = Float.fromBits((next.position.packedValue shr 32).toInt())
            animateSnap(
                scrollOffset,
                itemSize,
                viewportSize,
                totalSize,
                snapMode,
                range,
                navigator,
                animator,
                snapCallback,
                current
            )
            next.consume()
        }
    }

    companion object {
        // Maps a pointer position to a point of the total length and moves the grabbed edge or seeks there.
        @JvmStatic
        fun animateSnap(
            it: Float,
            s: Float,
            itemSize: Float,
            totalSize: Long,
            snapMode: Int,
            me: Ref.ObjectRef<Any?>,
            live: TrimRange,
            animator: (TrimRange, Long) -> Unit,
            positionCallback: (Long) -> Unit,
            position: Float
        ) {
            // At the call sites, s receives itemSize and itemSize receives viewportSize. This maps
            // (position + offset - item size) / viewport onto the total length.
            val scrollPos = ((position + it) - s) / itemSize * totalSize
            // The result is clamped into 0..totalSize, and a non-positive viewport gives 0.
            val newStart = if (itemSize <= 0f) 0L else scrollPos.toLong().coerceIn(0L, totalSize)

            when (snapMode) {
                0 -> {
                    // Move the start, keeping it at least min(1000, length) before the end
                    val endClamped = live.end - min(1000L, live.length)
                    // Example: with end 7500 and a length of at least 1000, the start can move up
                    // to 6500. If end minus the gap is negative, the start is pinned at 0.
                    val updated = live.copy(start = newStart.coerceIn(0L, if (endClamped < 0L) 0L else endClamped))
                    me.element = updated
                    animator(updated, updated.start)
                }
                1 -> {
                    // Move the end, keeping it at least min(1000, length) after the start
                    val minEnd = live.start + min(1000L, live.length)
                    // When start plus the gap exceeds length, the lower bound becomes length and
                    // the end is pinned there.
                    val updated = live.copy(
                        end = newStart.coerceIn(if (minEnd > live.length) live.length else minEnd, live.length)
                    )
                    me.element = updated
                    animator(updated, updated.end)
                }
                else -> {
                    // Seek positions are clamped into the current range and reported without
                    // changing the range.
                    positionCallback(newStart.coerceIn(live.start, live.end))
                }
            }
        }
    }
}
