// result.value (the Result's internal value, read once throwOnFailure has passed) needs the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlin.jvm.internal.Ref.BooleanRef
// Follows a single pointer and, once the touch slop is passed, either takes over the drag or hands it off.
class DragGestureContinuation(
    @JvmField val controller: DragController,
    @JvmField val threshold: Float,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val dragState: MutableState<Any?>,
    @JvmField val totalDelta: MutableState<Any?>,
    @JvmField val onDragStop: MutableState<Any?>,
    @JvmField val onDragStart: MutableState<Any?>,
    completion: Continuation<Any?>?,
) : RestrictedSuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * These fields hold the loop's locals while the routine is suspended. Before each
     * awaitPointerEvent they are written from the locals, and the label-2 resume path reads them
     * back.
     */
    lateinit var change: PointerInputChange
    lateinit var velocityTracker: VelocityTracker
    lateinit var dragState0: BooleanRef
    @JvmField var totalDelta0: Long = 0L
    @JvmField var isFling: Boolean = false
    /**
     * Resume point. 0 means not started, 1 means waiting in awaitFirstDown, and 2 means waiting in
     * awaitPointerEvent. Any other value makes invokeSuspend raise an error.
     */
    @JvmField var label: Byte = 0
    @JvmField var scope: Any? = null

    /**
     * Each call builds a new instance through create, bound to the given pointer scope, and starts
     * it with a successful Unit. Gesture runs therefore do not share this instance's mutable
     * fields.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val pointerScope = receiver as AwaitPointerEventScope
        return (create(continuation as Continuation<Any?>?, pointerScope) as DragGestureContinuation).invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies every captured constructor value into a new instance that reports to the caller's
     * completion, and stores the receiver in scope for invokeSuspend to read.
     */
    override fun create(completion: Continuation<Any?>?, receiver: Any?): Continuation<Any?> {
        val stopCallback = onDragStop
        val startCallback = onDragStart
        val copy = DragGestureContinuation(
            controller, threshold, coroutineScope, dragState, totalDelta, stopCallback, startCallback, completion,
        )
        copy.scope = receiver as Continuation<Any?>?
        return copy
    }

    /**
     * Resumes at the point named by label. Control returns COROUTINE_SUSPENDED while an await is
     * pending, or Unit once the gesture is over. The do-while(false) block covers the start and
     * the first-down resume. A label-2 resume restores the locals and jumps straight to the event
     * loop.
     */
    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // The result's raw value, as the state machine reads and checks it.
        val result = outcome.value
        val controller = this.controller
        val height = controller.height
        val pointerScope = scope as AwaitPointerEventScope
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        val unit = kotlin.Unit
        var isFling = false
        lateinit var velocityTracker: VelocityTracker
        lateinit var change: PointerInputChange
        var event: Any? = null
        var totalDelta0 = 0L
        lateinit var dragState0: BooleanRef
        start@ do {
            val down: Any?
            if (state.toInt() != 0) {
                if (state.toInt() != 1) {
                    if (state.toInt() == 2) {
                        isFling = this.isFling
                        totalDelta0 = this.totalDelta0
                        dragState0 = this.dragState0
                        velocityTracker = this.velocityTracker
                        change = this.change
                        // Rethrows a failure delivered on resume, such as cancellation of the
                        // pending await, so the gesture stops here.
                        ResultChecks.throwOnFailure(result)
                        event = result
                        break@start
                    }
                    kotlin.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                down = result
            } else {
                ResultChecks.throwOnFailure(result)
                scope = pointerScope
                label = 1
                // When this returns COROUTINE_SUSPENDED, the down arrives later through
                // invokeSuspend with label 1.
                down = GestureUtils.awaitFirstDown(pointerScope, this)
                if (down === suspended) {
                    return suspended
                }
            }
            change = down as PointerInputChange
            // While the controller is disabled, the gesture ends right after the down and nothing
            // is tracked.
            if (controller.disabled.value as Boolean) {
                return unit
            }
            // The tracker is seeded with the down position, so the first move already gives it two
            // samples.
            velocityTracker = VelocityTracker()
            velocityTracker.addPosition(change.uptimeMillis, change.position)
            dragState0 = BooleanRef()
            isFling = false
            totalDelta0 = 0L
            scope = pointerScope
            // These fields must be written before label is set and the await begins, because a
            // suspended resume reads them instead of the locals.
            this.change = change
            this.velocityTracker = velocityTracker
            this.dragState0 = dragState0
            this.totalDelta0 = totalDelta0
            this.isFling = isFling
            label = 2
            event = pointerScope.awaitPointerEvent(PointerEventPass.Main, this)
            if (event === suspended) {
                return suspended
            }
        } while (false)
        while (true) {
            val pointerEvent = event as PointerEvent
            val pointerCount = pointerEvent.changes.size
            val dragState = this.dragState
            val launchScope = coroutineScope
            // A second pointer ends the gesture. If the drag had been taken over, a CoroutineBlock
            // is launched with the controller and both drag states before returning.
            if (pointerCount > 1) {
                if (isFling) {
                    SuspendCalls.launch(launchScope, null, CoroutineBlock(controller, dragState0, dragState, null, 19), 3)
                    return unit
                }
                break
            }
            // If the tracked pointer is missing from the event, the loop breaks and the gesture
            // ends with Unit.
            val tracked = pointerEvent.changes.firstOrNull { (it as PointerInputChange).id == change.id } as PointerInputChange? ?: break
            velocityTracker.addPosition(tracked.uptimeMillis, tracked.position)
            if (!tracked.pressed) {
                if (isFling) {
                    // Passing Float.MAX_VALUE as the maximum leaves the velocity unclamped, and
                    // only the y part is compared. Example: with height 800 the distance limit is
                    // 200, so an offset of 250 fires the totalDelta callback whatever the speed.
                    val speed = velocityTracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE)).y
                    // Far enough or fast enough releases trigger the callback instead of settling back.
                    if (height * 0.25f > 0.0f && (controller.offset.value as Number).toFloat() > height * 0.25f ||
                        speed > threshold
                    ) {
                        val marker = kotlin.Unit
                        (totalDelta.value as Function0<*>).invoke()
                        return unit
                    }
                    SuspendCalls.launch(launchScope, null, CoroutineBlock(controller, dragState0, dragState, null, 19), 3)
                    return unit
                }
                break
            }
            // Before the takeover, positionChange deltas are summed into totalDelta0, a packed
            // Offset, until their distance passes the touch slop.
            if (!isFling) {
                // A change that another handler has already consumed abandons the gesture.
                if (tracked.isConsumed) {
                    break
                }
                totalDelta0 = (Offset(totalDelta0) + tracked.positionChange()).packedValue
                if (Offset(totalDelta0).getDistance() > pointerScope.viewConfiguration.touchSlop) {
                    // The low 32 bits of the packed Offset are y and the high 32 bits are x. A
                    // total of (3, 10) with slop 8 has distance about 10.4. Since dy 10 > 0 and 10
                    // > 3, the drag is taken over.
                    val dyBits = (0xffffffffL and totalDelta0).toInt()
                    if (!(Float.fromBits(dyBits) > 0.0f) ||
                        !(Math.abs(Float.fromBits(dyBits)) > Math.abs(Float.fromBits((totalDelta0 shr 32).toInt())))
                    ) {
                        // An upward and mostly vertical move calls onDragStart instead. Example:
                        // (-4, -10) passes because 10 > 8. (-6, -10) fails because 10 < 12, so the
                        // loop breaks without a callback.
                        if (Float.fromBits(dyBits) < 0.0f &&
                            Math.abs(Float.fromBits(dyBits)) > Math.abs(Float.fromBits((totalDelta0 shr 32).toInt())) * 2.0f
                        ) {
                            tracked.consume()
                            val marker = kotlin.Unit
                            (onDragStart.value as Function0<*>).invoke()
                            return unit
                        }
                        break
                    }
                    val marker = kotlin.Unit
                    // The value returned by onDragStop is kept in dragState0 and must be a
                    // Boolean. From here on, isFling sends later events to the else branch.
                    dragState0.element = (onDragStop.value as Function0<*>).invoke() as Boolean
                    controller.dragging.value = true
                    tracked.consume()
                    isFling = true
                }
            } else {
                // After the takeover, each event's y delta is consumed and handed to a launched
                // ScrollBlock, so the pointer loop does not wait for it.
                val dragY = Float.fromBits((tracked.positionChange().packedValue and 0xffffffffL).toInt())
                tracked.consume()
                SuspendCalls.launch(launchScope, null, ScrollBlock(controller, dragY, null, 2), 3)
            }
            // This is the same save-then-await step as before the loop, so a resume sees the
            // updated totals.
            scope = pointerScope
            this.change = change
            this.velocityTracker = velocityTracker
            this.dragState0 = dragState0
            this.totalDelta0 = totalDelta0
            this.isFling = isFling
            label = 2
            event = pointerScope.awaitPointerEvent(PointerEventPass.Main, this)
            if (event === suspended) {
                return suspended
            }
        }
        return unit
    }
}
