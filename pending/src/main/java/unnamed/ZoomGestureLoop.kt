package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope

/**
 * Pointer-input loop of a zoomable view: pinch zoom, panning while zoomed, and single and
 * double tap detection.
 */
class ZoomGestureLoop(
    val flingJob: bm3,
    val controller: TileLayout,
    val lastTapTime: am3,
    val zoomJob: bm3,
    val lastFrameTime: am3,
    val scope: CoroutineScope,
) : suspend (wh4) -> Unit {

    override suspend fun invoke(receiver: wh4) {
        val scaleState = controller.scaleState
        val frame = qj4.a(receiver, 2) as ff3
        (flingJob.k as iz1?)?.a(null)
        val wasIdle = frame.c()
        val loopState = xl3()
        var frameTime = frame.b
        var accumulatedDelta = 0.0f
        var edgeReached = false
        var scaled = false
        var done = false

        while (true) {
            val xe: xe3?
            if (!loopState.k && !done && accumulatedDelta < 30.0f) {
                // Wait for the next event only until the tap timeout runs out.
                var remaining = 400L - (SystemClock.uptimeMillis() - frame.b)
                // Once 400 ms have passed the remaining time would be zero or negative; clamping
                // to 1 ms keeps the timed wait valid, so a held press is still reported.
                if (remaining < 1L) {
                    remaining = 1L
                }
                xe = receiver.k(remaining, PointerEventBlock(2, null, 1)) as xe3?
                if (xe == null) {
                    // No event before the timeout: the press is being held.
                    loopState.k = true
                    (zoomJob.k as iz1?)?.a(null)
                    controller.pressedState.set(true)
                    continue
                }
            } else {
                xe = receiver.b(ye3.Main) as xe3?
                if (xe == null) {
                    continue
                }
            }
            val xa = xe.a
            frameTime = s90.o0(xa).b

            if (xa.size >= 2) {
                val newScale = yv2.q(xe)
                val newOffset = yv2.o(xe)
                if (newScale != 1.0f || !iz2.d(newOffset, 0L)) {
                    val pivotDelta = yv2.m(xe, true)
                    val target = scaleState.get() * newScale
                    val container = controller.containerSize()
                    val content = controller.contentSize()
                    // Fit is the scale at which the whole content fits the container, e.g.
                    // container 1000x800 and content 4000x2000 give min(0.25, 0.4) = 0.25. Empty
                    // sizes give 0 and avoid dividing by zero.
                    val fit = if (!container.isEmpty() && !content.isEmpty()) {
                        Math.min(container.width / content.width, container.height / content.height)
                    } else {
                        0.0f
                    }
                    var maxScale = 10.0f
                    // Max zoom is at least 10 and grows to 1/fit, so large content can be shown at
                    // its own pixel size: fit 0.05 allows 20.
                    if (!(fit <= 0.0f)) {
                        maxScale = Math.max(1.0f / fit, 10.0f)
                    }
                    val next = jy2.s(target, 1.0f, maxScale)
                    // Zoom around the centroid, then pan, then clamp into bounds.
                    controller.setOffset(
                        Util.toPacked(
                            OffsetMath.clamp(
                                OffsetMath.zoomAround(
                                    Util.toVector(controller.offset()),
                                    scaleState.get(),
                                    next,
                                    Util.toVector(pivotDelta),
                                    controller.containerSize(),
                                ).plus(Util.toVector(newOffset)),
                                next,
                                controller.containerSize(),
                                controller.contentSize(),
                            )
                        )
                    )
                    // Stored only after the offset update, since zoomAround above needs the old
                    // scale as its starting scale.
                    scaleState.set(next)
                    scaled = true
                }
                for (event in xa) {
                    if (xx2.R(event)) {
                        event.a()
                    }
                }
                // Marks a multi-pointer gesture: it can no longer end as a tap, and later waits
                // drop the timeout.
                done = true
            } else {
                // Single pointer: pan the zoomed image, or hand the gesture over at the edge.
                val event = s90.o0(xa)
                // Total movement; at 30 or more the gesture stops counting as a tap and waits drop
                // the timeout.
                accumulatedDelta = iz2.e(xx2.Q(event, true)) + accumulatedDelta
                if (xx2.R(event)) {
                    val delta = iz2.g(event.c, event.g)
                    val edgeSignal = controller.edgeSignal
                    if (edgeReached) {
                        event.a()
                    } else if (scaleState.get() > 1.01f && !loopState.k) {
                        // Mostly horizontal drags with an edge signal present check the horizontal
                        // edge, so the gesture can be handed over.
                        if (edgeSignal != null &&
                            Math.abs(Float.fromBits((delta shr 32).toInt())) >
                            Math.abs(Float.fromBits((delta and 0xffffffffL).toInt()))
                        ) {
                            val dx = Float.fromBits((delta shr 32).toInt())
                            val offset = Util.toVector(controller.offset())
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
                            // Half the amount the scaled content overflows the container width,
                            // e.g. content 2000 at fit 0.5 and scale 2 is 2000 wide in a 1000
                            // container, giving 500; x may range over -500..500.
                            val maxOffset = Math.max(contentWidth * fit * scale - containerWidth, 0.0f) / 2.0f
                            if (!(maxOffset <= 0.0f)) {
                                val x = offset.x
                                // Within 0.5 px of the edge in the drag direction counts as at the
                                // edge: rightward drags stop near +maxOffset, leftward near
                                // -maxOffset.
                                if (if (dx > 0.0f) !(x >= maxOffset - 0.5f) else !(x <= -maxOffset + 0.5f)) {
                                    controller.setOffset(
                                        Util.toPacked(
                                            OffsetMath.clamp(
                                                Util.toVector(controller.offset()).plus(Util.toVector(delta)),
                                                scaleState.get(),
                                                controller.containerSize(),
                                                controller.contentSize(),
                                            )
                                        )
                                    )
                                } else {
                                    edgeSignal.reached.value = true
                                    // Stays set for the rest of the gesture, so later events take
                                    // the edgeReached branch and no longer pan; the gesture then
                                    // ends without tap handling.
                                    edgeReached = true
                                }
                            } else {
                                // Content no wider than the container has no room to pan, so the
                                // edge counts as reached at once.
                                edgeSignal.reached.value = true
                                edgeReached = true
                            }
                        } else {
                            controller.setOffset(
                                Util.toPacked(
                                    OffsetMath.clamp(
                                        Util.toVector(controller.offset()).plus(Util.toVector(delta)),
                                        scaleState.get(),
                                        controller.containerSize(),
                                        controller.contentSize(),
                                    )
                                )
                            )
                        }
                        event.a()
                        scaled = true
                    }
                }
            }

            if (xa.isEmpty()) {
                break
            }
            // Keep going while any pointer is still down.
            if (!xa.any { it.d }) {
                break
            }
        }

        // A long press ends here; the tap time is cleared so the next tap cannot pair into a
        // double tap.
        if (loopState.k) {
            controller.pressedState.set(false)
            lastTapTime.k = 0L
            return
        }
        if (edgeReached) {
            lastTapTime.k = 0L
            return
        }
        // A tap: no panning or zooming, one pointer, released within 300 ms and moved under 30 px.
        val isTap = !wasIdle && !scaled && !done &&
                frameTime - frame.b < 300L &&
                accumulatedDelta < 30.0f
        (zoomJob.k as iz1?)?.a(null)
        if (!isTap) {
            lastTapTime.k = 0L
            return
        }
        val prevTap = lastTapTime.k
        // Pairs only with a previous tap less than 300 ms earlier and within 100 px of it.
        if (prevTap > 0L && frameTime - prevTap < 300L &&
            iz2.e(iz2.g(frame.c, lastFrameTime.k)) < 100.0f
        ) {
            // Second tap close in time and place: double tap.
            lastTapTime.k = 0L
            flingJob.k = Async.launch(scope, null, GestureTask(controller, frame, null, 22), 3)
            return
        }
        // Time and position are kept for pairing with a following tap.
        lastTapTime.k = frameTime
        lastFrameTime.k = frame.c
        zoomJob.k = Async.launch(scope, null, ControllerTask(controller, null, 21), 3)
    }
}
