/*
 * Handles one touch gesture per call on a zoomable view. After the first down it cancels any
 * running fling, then reads pointer events until no pointer is pressed. Two or more pointers zoom
 * around their centroid and pan. A single pointer pans only while zoomed, and a horizontal drag at
 * the content edge sets the controller's edge signal instead. No event within 400 ms of the down
 * makes it a long press. The Refs carry tap state between gestures: lastTapTime and lastFrameTime
 * detect a double tap, a single tap's job goes in zoomJob, and a double tap's job goes in
 * flingJob, so the next gesture can cancel either.
 */
package unnamed

import android.os.SystemClock
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Pointer-input loop of a zoomable view: pinch zoom, panning while zoomed, and single and
 * double tap detection.
 */
class ZoomGestureLoop(
    val flingJob: Ref.ObjectRef<Any?>,
    val controller: TileLayout,
    val lastTapTime: Ref.LongRef,
    val zoomJob: Ref.ObjectRef<Any?>,
    val lastFrameTime: Ref.LongRef,
    val scope: CoroutineScope,
) : suspend (AwaitPointerEventScope) -> Unit {

    // The pointer scope restricts its suspend calls to code running with it as receiver.
    override suspend fun invoke(receiver: AwaitPointerEventScope) {
        val gesture: suspend AwaitPointerEventScope.() -> Unit = { trackGesture() }
        gesture(receiver)
    }

    private suspend fun AwaitPointerEventScope.trackGesture() {
        val scaleState = controller.scaleState
        // requireUnconsumed = false lets a down already consumed elsewhere start tracking, and
        // that consumed state later rules out a tap.
        val frame = awaitFirstDown(requireUnconsumed = false)
        (flingJob.element as Job?)?.cancel(null)
        val wasIdle = frame.isConsumed
        // Set to true once the press counts as a long press, and used after the loop to end the
        // gesture without a tap.
        val loopState = Ref.BooleanRef()
        var frameTime = frame.uptimeMillis
        // This sums movement even from consumed changes, and 30 px is the slop beyond which the
        // gesture is no longer a tap.
        var accumulatedDelta = 0.0f
        var edgeReached = false
        var scaled = false
        // Set once two or more pointers were seen, and from then on the gesture is never a tap.
        var done = false

        while (true) {
            val xe: PointerEvent?
            if (!loopState.element && !done && accumulatedDelta < 30.0f) {
                // Wait for the next event only until the tap timeout runs out.
                var remaining = 400L - (SystemClock.uptimeMillis() - frame.uptimeMillis)
                // Keep at least 1 ms so the wait still runs: 450 ms after the down the remainder
                // is -50, which becomes 1.
                if (remaining < 1L) {
                    remaining = 1L
                }
                // The timed wait applies only while a tap is still possible. Once it times out,
                // the long-press flag sends later iterations to the untimed wait.
                xe = withTimeoutOrNull(remaining) { awaitPointerEvent(PointerEventPass.Main) }
                if (xe == null) {
                    // No event before the timeout: the press is being held.
                    loopState.element = true
                    (zoomJob.element as Job?)?.cancel(null)
                    // Shows the pressed state until the long press ends after the loop.
                    controller.pressedState.set(true)
                    continue
                }
            } else {
                // After a long press, multi-touch or moving past the slop, events are awaited with
                // no timeout.
                xe = awaitPointerEvent(PointerEventPass.Main)
                if (xe == null) {
                    continue
                }
            }
            val xa = xe.changes
            // Time of the latest event, later compared with the down time for tap duration and
            // double-tap spacing.
            frameTime = xa.first().uptimeMillis

            if (xa.size >= 2) {
                val newScale = xe.calculateZoom()
                val newOffset = xe.calculatePan().packedValue
                // Frames with no zoom and no pan change nothing and only get their moved changes
                // consumed.
                if (newScale != 1.0f || newOffset != 0L) {
                    val pivotDelta = xe.calculateCentroid(useCurrent = true).packedValue
                    val target = scaleState.get() * newScale
                    val container = controller.containerSize()
                    val content = controller.contentSize()
                    // fit is the scale at which content fits inside the container: container
                    // 1000x2000 with content 2000x1000 gives min(0.5, 2) = 0.5.
                    val fit = if (!container.isEmpty() && !content.isEmpty()) {
                        Math.min(container.width / content.width, container.height / content.height)
                    } else {
                        0.0f
                    }
                    var maxScale = 10.0f
                    // maxScale is the larger of 10 and 1/fit: fit 0.5 gives 10 and fit 0.05 gives
                    // 20. A zero fit from an empty size keeps 10.
                    if (!(fit <= 0.0f)) {
                        maxScale = Math.max(1.0f / fit, 10.0f)
                    }
                    // Scale 9 zoomed by 1.5 asks for 13.5, which is coerced down to 10.
                    val next = target.coerceIn(1.0f, maxScale)
                    // Zoom around the centroid, then pan, then clamp into bounds.
                    controller.setOffset(
                        (
                            OffsetMath.clamp(
                                OffsetMath.zoomAround(
                                    Offset(controller.offset()),
                                    scaleState.get(),
                                    next,
                                    Offset(pivotDelta),
                                    controller.containerSize(),
                                ).plus(Offset(newOffset)),
                                next,
                                controller.containerSize(),
                                controller.contentSize(),
                            )
                        ).packedValue
                    )
                    // The scale is stored only after the offset math, because zoomAround reads the
                    // old scale through scaleState.get().
                    scaleState.set(next)
                    scaled = true
                }
                // Moved changes are consumed so other pointer handlers do not act on this pinch.
                for (event in xa) {
                    if (event.positionChanged()) {
                        event.consume()
                    }
                }
                done = true
            } else {
                // Single pointer: pan the zoomed image, or hand the gesture over at the edge.
                val event = xa.first()
                accumulatedDelta = event.positionChangeIgnoreConsumed().getDistance() + accumulatedDelta
                if (event.positionChanged()) {
                    val delta = (event.position - event.previousPosition).packedValue
                    val edgeSignal = controller.edgeSignal
                    // Once the edge is reached, later moves are only consumed and the offset stays
                    // put for the rest of the gesture.
                    if (edgeReached) {
                        event.consume()
                    } else if (scaleState.get() > 1.01f && !loopState.element) {
                        // The edge check runs only for horizontal-dominant moves and only when an
                        // edge signal exists. Other moves just pan.
                        if (edgeSignal != null &&
                            Math.abs(Float.fromBits((delta shr 32).toInt())) >
                            Math.abs(Float.fromBits((delta and 0xffffffffL).toInt()))
                        ) {
                            val dx = Float.fromBits((delta shr 32).toInt())
                            val offset = Offset(controller.offset())
                            val scale = scaleState.get()
                            val container = controller.containerSize()
                            val containerWidth = container.width
                            val content = controller.contentSize()
                            val contentHeight = content.height
                            val contentWidth = content.width
                            val fit = if (!container.isEmpty() && !content.isEmpty()) {
                                Math.min(containerWidth / contentWidth, container.height / contentHeight)
                            } else {
                                0.0f
                            }
                            // maxOffset is half of the overflow width: content 2000 at fit 0.5 and
                            // scale 2 draws 2000 px, so a 1000 px container gives 500.
                            val maxOffset = Math.max(contentWidth * fit * scale - containerWidth, 0.0f) / 2.0f
                            if (!(maxOffset <= 0.0f)) {
                                val x = offset.x
                                // A rightward move pans unless x is within 0.5 of +maxOffset, and
                                // a leftward move checks -maxOffset. With x at 499.7 and maxOffset
                                // 500, a rightward drag reaches the edge.
                                if (if (dx > 0.0f) !(x >= maxOffset - 0.5f) else !(x <= -maxOffset + 0.5f)) {
                                    controller.setOffset(
                                        (
                                            OffsetMath.clamp(
                                                Offset(controller.offset()).plus(Offset(delta)),
                                                scaleState.get(),
                                                controller.containerSize(),
                                                controller.contentSize(),
                                            )
                                        ).packedValue
                                    )
                                } else {
                                    // Setting the signal marks the drag as handed over at the
                                    // edge, and the gesture then ends without tap handling.
                                    edgeSignal.reached.value = true
                                    edgeReached = true
                                }
                            } else {
                                // Content no wider than the container leaves no horizontal room,
                                // so the edge counts as reached at once.
                                edgeSignal.reached.value = true
                                edgeReached = true
                            }
                        } else {
                            controller.setOffset(
                                (
                                    OffsetMath.clamp(
                                        Offset(controller.offset()).plus(Offset(delta)),
                                        scaleState.get(),
                                        controller.containerSize(),
                                        controller.contentSize(),
                                    )
                                ).packedValue
                            )
                        }
                        // Counting the pan as scaled keeps this gesture from being classed as a
                        // tap.
                        event.consume()
                        scaled = true
                    }
                }
            }

            if (xa.isEmpty()) {
                break
            }
            // Keep going while any pointer is still down.
            if (!xa.any { it.pressed }) {
                break
            }
        }

        // A long press clears the pressed state and resets the tap chain.
        if (loopState.element) {
            controller.pressedState.set(false)
            lastTapTime.element = 0L
            return
        }
        if (edgeReached) {
            lastTapTime.element = 0L
            return
        }
        // Example: a down at 1000 ms, a release at 1250 ms and 10 px of movement count as a tap,
        // while 300 ms or 30 px do not.
        val isTap = !wasIdle && !scaled && !done &&
                frameTime - frame.uptimeMillis < 300L &&
                accumulatedDelta < 30.0f
        (zoomJob.element as Job?)?.cancel(null)
        if (!isTap) {
            lastTapTime.element = 0L
            return
        }
        val prevTap = lastTapTime.element
        // A double tap needs the previous tap within 300 ms and this down within 100 px of the
        // previous tap's down position.
        if (prevTap > 0L && frameTime - prevTap < 300L &&
            (frame.position - Offset(lastFrameTime.element)).getDistance() < 100.0f
        ) {
            // Second tap close in time and place: double tap.
            lastTapTime.element = 0L
            // The double-tap job goes in flingJob, which the next gesture's down cancels.
            flingJob.element = Async.launch(scope, null, CoroutineBody(controller, frame.position, null, 22), 3)
            return
        }
        // Remembering this tap's time and down position lets the next gesture detect a double tap.
        lastTapTime.element = frameTime
        lastFrameTime.element = frame.position.packedValue
        // This single-tap job is cancelled if a following gesture starts a long press or reaches
        // tap classification, which is how a second tap stops it.
        zoomJob.element = scope.launch { ControllerTask(controller, 21).invoke(this) }
    }
}
