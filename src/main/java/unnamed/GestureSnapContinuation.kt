/*
 * Handles one touch gesture on a crop rectangle held in normalized 0..1 coordinates of the image.
 * On the first down it takes the starting EditParams from progressCallback and swaps width and
 * height for odd quarter turns. It then maps the rectangle's corners to view positions through
 * fit, screenX and screenY to decide whether a corner was grabbed. Each later event is routed by
 * phase: two or more pressed pointers zoom and pan, while one pointer past velocityThreshold
 * resizes from the grabbed corner or pans. Every intermediate state goes to transformSink, and the
 * final one to resultSink. Locals are mirrored into fields before each suspension and restored on
 * resume.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.lang.invoke.VarHandle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
// Pointer-input loop that moves, pinch-zooms or resizes the crop rectangle by one of its corners.
class GestureSnapContinuation(
    @JvmField val progressCallback: Function0<Any?>,
    @JvmField val dimensions: Dimensions,
    @JvmField val coordinates: Array<ScaleFactors?>,
    @JvmField val density: Float,
    @JvmField val slop: Float,
    @JvmField val transformSink: Function1<Any?, Any?>,
    @JvmField val velocityThreshold: Float,
    @JvmField val jobs: Array<Job?>,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val resultSink: Function1<Any?, Any?>,
    @JvmField val sizeState: MutableState<Any?>,
    @JvmField val pivotState: MutableState<Any?>,
    @JvmField val savedState: MutableState<Any?>,
    @JvmField val animationSpec: Animatable<Float, AnimationVector1D>,
    @JvmField val dispatcher: FiniteAnimationSpec<Float>,
    completion: Continuation<Any?>?,
) : RestrictedSuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * These fields hold the loop's locals while the routine is suspended in awaitPointerEvent.
     * They are written just before each await and read back on a label-2 resume.
     */
    lateinit var change: PointerInputChange
    lateinit var startState: EditParams
    lateinit var size: Dimensions
    lateinit var contentBounds: ScaleFactors
    lateinit var viewport: ScaleOffset
    lateinit var currentState: EditParams
    /**
     * nearestCorner indexes the corners list: 0 is top-left, 1 top-right, 2 bottom-right and 3
     * bottom-left. activeCorner holds the same index only when the down was within the hit radius,
     * and -1 otherwise.
     */
    @JvmField var nearestCorner: Int = 0
    @JvmField var nearEdge: Boolean = false
    @JvmField var activeCorner: Int = 0

    // 0 = undecided, 1 = corner resize, 2 = pinch, 3 = pan
    @JvmField var phase: Byte = 0
    /**
     * Resume point. 0 means not started, 1 means waiting for the first down, and 2 means waiting
     * for the next pointer event.
     */
    @JvmField var label: Byte = 0
    @JvmField var scope: Any? = null

    /**
     * Each call builds a new instance through create and starts it with a successful Unit, so
     * gesture runs do not share mutable fields.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val pointerScope = receiver as AwaitPointerEventScope
        return (create(continuation as Continuation<Any?>?, pointerScope) as GestureSnapContinuation).invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies all captured values and animation objects into a new instance that reports to the
     * caller's completion.
     */
    override fun create(completion: Continuation<Any?>?, receiver: Any?): Continuation<Any?> {
        val tracker = animationSpec
        val settle = dispatcher
        val copy = GestureSnapContinuation(
            progressCallback, dimensions, coordinates, density, slop,
            transformSink, velocityThreshold, jobs, coroutineScope,
            resultSink, sizeState, pivotState, savedState, tracker, settle, completion,
        )
        copy.scope = receiver as Continuation<Any?>?
        return copy
    }

    /**
     * Runs the whole gesture from its recorded resume point. It returns COROUTINE_SUSPENDED while
     * an await is pending and Unit once the final state has been reported.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val pointerScope = scope as AwaitPointerEventScope
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        val unit = Unit
        val densityValue = density
        val coords = coordinates
        val layoutSize = sizeState
        var event: Any? = null
        var nearEdge = false
        var nearestCorner = 0
        lateinit var currentState: EditParams
        lateinit var contentBounds: ScaleFactors
        var activeCorner = 0
        var phase: Byte = 0
        lateinit var change: PointerInputChange
        lateinit var viewport: ScaleOffset
        lateinit var size: Dimensions
        lateinit var startState: EditParams
        start@ do {
            val down: Any?
            if (state.toInt() != 0) {
                if (state.toInt() != 1) {
                    if (state.toInt() == 2) {
                        phase = this.phase
                        activeCorner = this.activeCorner
                        nearEdge = this.nearEdge
                        nearestCorner = this.nearestCorner
                        currentState = this.currentState
                        viewport = this.viewport
                        contentBounds = this.contentBounds
                        size = this.size
                        startState = this.startState
                        change = this.change
                        // getOrThrow rethrows a failure delivered on resume, such as cancellation,
                        // which ends the gesture.
                        event = result.getOrThrow()
                        break@start
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                down = result.getOrThrow()
            } else {
                result.getOrThrow()
                scope = pointerScope
                label = 1
                val firstDown: suspend AwaitPointerEventScope.() -> Any? = { awaitFirstDown() }
                // If the await suspends, the down arrives later through invokeSuspend with label
                // 1.
                down = firstDown.startCoroutineUninterceptedOrReturn(pointerScope, this)
                if (down === suspended) {
                    return suspended
                }
            }
            change = down as PointerInputChange
            // startState is a snapshot for the whole gesture. Corner resizing always recomputes
            // from it rather than from the running currentState, so small steps do not accumulate
            // drift.
            startState = progressCallback.invoke() as EditParams
            size = dimensions
            val crop = startState.cropRect
            // Odd quarter turns swap the dimensions used for all mapping. Example: a width of 4000
            // and height of 3000 with quarterTurns 1 become 3000 wide and 4000 high.
            if (startState.quarterTurns % 2 != 0) {
                val height = size.height
                val width = size.width
                size = Dimensions(height, width)
            }
            // When the upper 32 bits of the packed layout size are zero, the gesture ends at once
            // without calling resultSink.
            if (((layoutSize.value as PackedSize).packed shr 32).toInt() == 0) {
                return unit
            }
            // A non-null coords[0] replaces the crop rectangle as the bounds given to fit.
            contentBounds = coords[0] ?: crop
            viewport = fit(contentBounds, size, (layoutSize.value as PackedSize).packed, densityValue)
            val left = crop.left
            val bottom = crop.bottom
            val right = crop.right
            val top = crop.top
            val corners = listOf(
                Pair(screenX(viewport, size, left), screenY(viewport, size, top)),
                Pair(screenX(viewport, size, right), screenY(viewport, size, top)),
                Pair(screenX(viewport, size, right), screenY(viewport, size, bottom)),
                Pair(screenX(viewport, size, left), screenY(viewport, size, bottom)),
            )
            // Distances run from the down position to each corner. The high 32 bits of the packed
            // position are x and the low 32 bits are y.
            val distances = corners.map { corner ->
                Math.hypot(
                    Float.fromBits((change.position.packedValue shr 32).toInt()) - (corner.first as Number).toDouble(),
                    Float.fromBits((change.position.packedValue and 0xffffffffL).toInt()) - (corner.second as Number).toDouble(),
                )
            }
            // On equal distances, minBy keeps the lowest index.
            nearestCorner = distances.indices.minBy { distances[it] }
            val rectWidth = screenX(viewport, size, right) - screenX(viewport, size, left)
            val touchRadius = slop
            val minSpan = (3.0f * touchRadius).toDouble()
            // minSpan is three times the slop. Example: with slop 24 the limit is 72, so a
            // rectangle 60 pixels wide counts as nearEdge and its hit radius drops to 12.
            nearEdge = rectWidth < minSpan || screenY(viewport, size, bottom) - screenY(viewport, size, top) < minSpan
            // A small rectangle needs a tighter hit radius so its corners stay distinguishable.
            activeCorner = if (distances[nearestCorner] < (if (nearEdge) touchRadius / 2.0f else touchRadius).toDouble()) {
                nearestCorner
            } else {
                -1
            }
            // Phase 0 means no change has been decided yet. If the gesture ends in this phase,
            // startState is what gets reported.
            currentState = startState
            phase = 0
            scope = pointerScope
            this.change = change
            this.startState = startState
            this.size = size
            this.contentBounds = contentBounds
            this.viewport = viewport
            this.currentState = currentState
            this.nearestCorner = nearestCorner
            this.nearEdge = nearEdge
            this.activeCorner = activeCorner
            this.phase = phase
            label = 2
            val nextEvent: suspend AwaitPointerEventScope.() -> Any? = { awaitPointerEvent(PointerEventPass.Main) }
            event = nextEvent.startCoroutineUninterceptedOrReturn(pointerScope, this)
            if (event === suspended) {
                return suspended
            }
        } while (false)
        events@ while (true) {
            val pointerEvent = event as PointerEvent
            val changes = pointerEvent.changes
            // When no pointer is pressed, the handled block is skipped and control falls through
            // to the finishing step.
            val pressedCount = changes.count { (it as PointerInputChange).pressed }
            val pivot = pivotState
            handled@ do {
                if (pressedCount != 0) {
                    val sink = transformSink
                    // Two pointers take the zoom path unless a corner resize is already under way.
                    // Once phase is 1, a second finger keeps resizing.
                    if (phase.toInt() != 1 && pressedCount >= 2) {
                        val zoom = pointerEvent.calculateZoom()
                        val pan = pointerEvent.calculatePan().packedValue
                        // With zoom exactly 1 and no pan the state is left alone, but moved
                        // pointers are still consumed and phase becomes 2.
                        if (zoom != 1.0f || pan != 0L) {
                            val bounds = coords[0] ?: currentState.cropRect
                            val pinchViewport = fit(bounds, size, (layoutSize.value as PackedSize).packed, densityValue)
                            val height = size.height
                            val width = size.width
                            val scale = pinchViewport.scale
                            val centroid = pointerEvent.calculateCentroid(false).packedValue
                            // The pivot is the centroid mapped back to normalized coordinates.
                            // Example: centroid x 500, offsetX 100, width 1000 and scale 0.8 give
                            // (500 - 100) / 800 = 0.5.
                            val pivotX = (Float.fromBits((centroid shr 32).toInt()) - pinchViewport.offsetX) / (width * scale)
                            val pivotY = (Float.fromBits((centroid and 0xffffffffL).toInt()) - pinchViewport.offsetY) / (height * scale)
                            val zoomFactor = zoom.toDouble()
                            val rect = currentState.cropRect
                            val ratio = currentState.rotation
                            // A rectangle that does not fit the rotation is replaced by its
                            // largest inscribed rectangle, and this event's zoom is skipped.
                            if (!rect.fitsWithin(ratio, size)) {
                                currentState = currentState.copy(
                                    cropRect = rect.findMaxInscribedRect(ratio, size),
                                )
                            } else {
                                // factor scales the crop rectangle, so spreading fingers with zoom
                                // 2 asks for 0.5. The lower bound keeps the rectangle at least 5%
                                // of the smaller side. Example: an image 1000 by 800 with a
                                // rectangle of 500 by 400 pixels gives 40 / 400 = 0.1, so the
                                // factor is 0.5. A rectangle already 40 pixels on its short side
                                // gives 1, so it cannot shrink further.
                                val factor = Math.max(
                                    1.0 / zoomFactor,
                                    Math.min(Math.min(width, height) * 0.05 / Math.min(rect.width() * width, rect.height() * height), 1.0),
                                )
                                var zoomed = shiftInside(scaleRelativeTo(pivotX, pivotY, factor, rect))
                                if (!zoomed.fitsWithin(ratio, size)) {
                                    // Bisect the largest part of the zoom step that still fits.
                                    var low = 0.0
                                    var high = 1.0
                                    // Forty halvings narrow the fraction to about 1e-12. low
                                    // starts at 0, which stands for factor 1, the unchanged
                                    // rectangle whose fit was checked above.
                                    for (step in 0 until 40) {
                                        val mid = (low + high) / 2.0
                                        if (shiftInside(scaleRelativeTo(pivotX, pivotY, (factor - 1.0) * mid + 1.0, rect)).fitsWithin(
                                                ratio,
                                                size,
                                            )
                                        ) {
                                            low = mid
                                        } else {
                                            high = mid
                                        }
                                    }
                                    zoomed = shiftInside(scaleRelativeTo(pivotX, pivotY, (factor - 1.0) * low + 1.0, rect))
                                }
                                // Each edge is clamped to 0..1, and baseRect is cleared because
                                // the rectangle was changed by hand.
                                val clampedLeft = zoomed.left.coerceIn(0.0, 1.0)
                                val clampedTop = zoomed.top.coerceIn(0.0, 1.0)
                                val clampedRight = zoomed.right.coerceIn(0.0, 1.0)
                                val clampedBottom = zoomed.bottom.coerceIn(0.0, 1.0)
                                currentState = currentState.copy(
                                    cropRect = ScaleFactors(clampedLeft, clampedTop, clampedRight, clampedBottom),
                                    baseRect = null,
                                )
                            }
                            // The pan is divided by the on-screen scale times the zoom step. When
                            // the rectangle narrows, oldWidth / newWidth exceeds 1, so the same
                            // finger travel moves it fewer normalized units. The 1e-9 floor keeps
                            // the division finite.
                            val oldWidth = rect.width()
                            var newWidth = currentState.cropRect.width()
                            if (newWidth < 1e-09) {
                                newWidth = 1e-09
                            }
                            val panScale = oldWidth / newWidth * scale
                            if (pan != 0L) {
                                // The pan is negated, so moving the fingers right moves the crop
                                // rectangle left in normalized coordinates.
                                currentState = moveCrop(
                                    currentState,
                                    -Float.fromBits((pan shr 32).toInt()) / (width * panScale),
                                    -Float.fromBits((pan and 0xffffffffL).toInt()) / (panScale * height),
                                    size,
                                )
                            }
                            sink.invoke(currentState)
                        }
                        // Only pointers that actually moved are consumed.
                        for (pointer in changes) {
                            if ((pointer as PointerInputChange).positionChange() != Offset.Zero) {
                                pointer.consume()
                            }
                        }
                        phase = 2
                    } else if (phase.toInt() != 2) {
                        // A missing or released tracked pointer breaks out to the finishing step.
                        val tracked = changes.firstOrNull { (it as PointerInputChange).id == change.id } as PointerInputChange? ?: break@handled
                        val position = tracked.position.packedValue
                        if (!tracked.pressed) {
                            break@handled
                        }
                        // drag starts as the total offset from the down. Once the phase is decided
                        // it becomes the per-event delta, so each move is applied only once.
                        var drag = (Offset(position) - change.position).packedValue
                        val delta = tracked.positionChange().packedValue
                        // velocityThreshold is compared against a distance here. Example:
                        // threshold 10 with a down at (100, 100) and the pointer at (106, 108)
                        // gives a distance of exactly 10, which is not greater, so the phase stays
                        // 0.
                        if (phase.toInt() == 0 && Offset(drag).getDistance() > velocityThreshold) {
                            if (activeCorner >= 0) {
                                // A corner grab publishes contentBounds through pivotState, which
                                // is cleared again when the gesture finishes.
                                pivot.value = contentBounds
                                drag = delta
                                phase = 1
                            } else {
                                phase = 3
                            }
                        } else {
                            drag = delta
                        }
                        // In phase 0 the pointer is consumed only if it moved, and nothing is
                        // changed.
                        if (phase.toInt() != 1) {
                            if (phase.toInt() != 3) {
                                if (tracked.positionChange() != Offset.Zero) {
                                    tracked.consume()
                                }
                            } else {
                                val bounds = coords[0] ?: currentState.cropRect
                                // The pan is re-fitted against the current bounds on every event,
                                // so the scale follows any change in coords[0].
                                val scale = fit(bounds, size, (layoutSize.value as PackedSize).packed, densityValue).scale
                                currentState = moveCrop(
                                    currentState,
                                    -Float.fromBits((drag shr 32).toInt()) / (size.width * scale),
                                    -Float.fromBits((drag and 0xffffffffL).toInt()) / (size.height * scale),
                                    size,
                                )
                                sink.invoke(currentState)
                                tracked.consume()
                            }
                        } else {
                            // The touch is mapped with the viewport computed at the down, giving
                            // the absolute normalized target of the dragged corner.
                            val touchX = Float.fromBits((position shr 32).toInt()).toDouble()
                            val offsetX = viewport.offsetX
                            val scale = viewport.scale
                            val width = size.width
                            val height = size.height
                            val targetX = (touchX - offsetX) / (width * scale)
                            val targetY = (Float.fromBits((position and 0xffffffffL).toInt()) - viewport.offsetY) / (scale * height)
                            val rect = startState.cropRect
                            val ratio = startState.rotation
                            val fits = rect.fitsWithin(ratio, size)
                            val bottom = rect.bottom
                            var left = rect.left
                            val top = rect.top
                            val right = rect.right
                            // If the starting rectangle does not fit the rotation, it is reset to
                            // the largest inscribed rectangle instead of being resized.
                            if (!fits) {
                                currentState = startState.copy(
                                    cropRect = rect.findMaxInscribedRect(ratio, size),
                                )
                            } else {
                                // The corner opposite the dragged one stays fixed.
                                val anchor = when (activeCorner) {
                                    0 -> Pair(right, bottom)
                                    1 -> Pair(left, bottom)
                                    2 -> Pair(left, top)
                                    else -> Pair(right, top)
                                }
                                val anchorX = (anchor.first as Number).toDouble()
                                val anchorY = (anchor.second as Number).toDouble()
                                // dirX is +1 for the right-hand corners 1 and 2 and -1 for the
                                // left-hand ones. dirY is +1 for the bottom corners 2 and 3.
                                val dirX = if (activeCorner != 1 && activeCorner != 2) -1 else 1
                                val dirY = if (activeCorner >= 2) 1 else -1
                                // The edge stays at least 5% of the smaller side away from the
                                // anchor. Example: width 1000 and height 800 give minSize 40, minX
                                // 0.04 and minY 0.05, so with anchorX 0.2, dragging a right corner
                                // to 0.21 yields an edge of 0.24.
                                var minSize = Math.min(width, height) * 0.05
                                val minX = minSize / width
                                val minY = minSize / height
                                val edgeX = if (dirX > 0) {
                                    Math.max(targetX, anchorX + minX)
                                } else {
                                    Math.min(targetX, anchorX - minX)
                                }
                                val edgeY = if (dirY > 0) {
                                    Math.max(targetY, anchorY + minY)
                                } else {
                                    Math.min(targetY, anchorY - minY)
                                }
                                // A null ratio means free resizing, clamped through clampMove with
                                // the OffsetPredicate constraint.
                                val lockedRatio = targetAspectRatio(startState, size)
                                if (lockedRatio == null) {
                                    // After this step, left and edgeLimitY hold the dragged
                                    // corner's starting x and y.
                                    if (dirX > 0) {
                                        left = right
                                    }
                                    val edgeLimitY = if (dirY > 0) bottom else top
                                    val constraint = OffsetPredicate(2)
                                    constraint.state = startState
                                    constraint.size = size
                                    constraint.anchorX = anchorX
                                    constraint.anchorY = anchorY
                                    // The fence orders the constraint's field writes before it is
                                    // handed to clampMove.
                                    VarHandle.storeStoreFence()
                                    val target = clampMove(left, edgeLimitY, edgeX, edgeY, size, constraint)
                                    currentState = startState.copy(
                                        cropRect = rectFromCorners(
                                            anchorX, anchorY,
                                            (target.first as Number).toDouble(),
                                            (target.second as Number).toDouble(),
                                        ),
                                        baseRect = null,
                                    )
                                } else {
                                    // The spans are in pixels, and the wider demand wins. Example:
                                    // ratio 1.5 with spans of 300 by 300 gives 1 ≤ 1.5, so spanX
                                    // becomes 450.
                                    var spanX = Math.abs(edgeX - anchorX) * width
                                    val spanY = Math.abs(edgeY - anchorY) * height
                                    if (!(spanX / spanY > lockedRatio)) {
                                        spanX = lockedRatio * spanY
                                    }
                                    if (scaledRect(anchorX, dirX, size, anchorY, dirY, lockedRatio, spanX).fitsWithin(
                                            ratio,
                                            size,
                                        )
                                    ) {
                                        currentState = startState.copy(
                                            cropRect = scaledRect(anchorX, dirX, size, anchorY, dirY, lockedRatio, spanX),
                                            baseRect = null,
                                        )
                                    } else {
                                        // Bisect the widest span between the minimum size and the requested one that still fits.
                                        for (step in 0 until 40) {
                                            val mid = (minSize + spanX) / 2.0
                                            if (scaledRect(anchorX, dirX, size, anchorY, dirY, lockedRatio, mid).fitsWithin(
                                                    ratio,
                                                    size,
                                                )
                                            ) {
                                                minSize = mid
                                            } else {
                                                spanX = mid
                                            }
                                        }
                                        currentState = startState.copy(
                                            cropRect = scaledRect(anchorX, dirX, size, anchorY, dirY, lockedRatio, minSize),
                                            baseRect = null,
                                        )
                                    }
                                }
                            }
                            sink.invoke(currentState)
                            tracked.consume()
                        }
                    } else {
                        // In phase 2 with one pointer left, every change is consumed and the
                        // rectangle stays put, so lifting one finger of a pinch does not start a
                        // pan.
                        for (pointer in changes) {
                            (pointer as PointerInputChange).consume()
                        }
                    }
                    // These fields must be written before the await, because a suspended resume
                    // restores from them.
                    scope = pointerScope
                    this.change = change
                    this.startState = startState
                    this.size = size
                    this.contentBounds = contentBounds
                    this.viewport = viewport
                    this.currentState = currentState
                    this.nearestCorner = nearestCorner
                    this.nearEdge = nearEdge
                    this.activeCorner = activeCorner
                    this.phase = phase
                    label = 2
                    val nextEvent: suspend AwaitPointerEventScope.() -> Any? = { awaitPointerEvent(PointerEventPass.Main) }
                    event = nextEvent.startCoroutineUninterceptedOrReturn(pointerScope, this)
                    if (event === suspended) {
                        return suspended
                    }
                    continue@events
                }
            } while (false)
            // A corner resize ends by saving a PackedScaleState, clearing the pivot, cancelling
            // any previous settle job and storing the new one in jobs[0].
            if (phase.toInt() == 1) {
                val rotation = startState.quarterTurns
                val flipped = startState.flipped
                val saved = PackedScaleState(contentBounds, rotation, flipped)
                VarHandle.storeStoreFence()
                val savedHolder = savedState
                savedHolder.value = saved
                pivot.value = null
                val jobSlots = jobs
                jobSlots[0]?.cancel(null)
                val tracker = animationSpec
                val settle = dispatcher
                jobSlots[0] = Async.launch(coroutineScope, null, SettleBlock(tracker, settle, savedHolder, null, 3), 3)
            }
            // Phase 0 reports the untouched startState, and every other phase reports the last
            // currentState.
            val finalState = if (phase.toInt() != 0) currentState else startState
            resultSink.invoke(finalState)
            return unit
        }
    }

    companion object {
        // Maps a normalized x coordinate to a position inside the view.
        @JvmStatic
        fun screenX(transform: ScaleOffset, size: Dimensions, value: Double): Double {
            // Example: value 0.5, width 1000, scale 0.8 and offsetX 100 give 0.5 × 1000 × 0.8 +
            // 100 = 500.
            val offset = transform.offsetX
            return value * size.width * transform.scale + offset
        }

        // Maps a normalized y coordinate to a position inside the view.
        @JvmStatic
        fun screenY(transform: ScaleOffset, size: Dimensions, value: Double): Double {
            // This is the y counterpart of screenX, using height and offsetY. For example, 0.25 ×
            // 800 × 0.8 + 50 = 210.
            val offset = transform.offsetY
            return value * size.height * transform.scale + offset
        }
    }
}
