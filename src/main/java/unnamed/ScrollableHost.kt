@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.util.packFloats
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The project's view of foundation's ScrollableNode, whose scrollingLogic is private: the node
 * CacheTrimContinuation's blocks scroll.
 */
interface ScrollableHost {
    val scrollLogic: ScrollingLogic

    /** The node's coroutine scope (Modifier.Node.coroutineScope), where its drag stops are handled. */
    val coroutineScope: CoroutineScope
}

/** The packed value of a boxed Velocity, for Java (ContentLoadFunction's drag-stopped cases). */
fun packedVelocity(velocity: Any?): Long = (velocity as Velocity).let { packFloats(it.x, it.y) }

/**
 * Scroll block run under ScrollingLogic.scroll (CacheTrimContinuation kind 1, a key scroll): kind 1
 * scrolls by the packed offset [amount] as user input. The completion argument is the one the
 * caller passes, unused. Kind 2 (launched by DragGestureContinuation for each move of a dismiss
 * drag it has taken over) moves the content of [controller] down by [dragY] and fades it by the
 * share of its height it has moved.
 */
class ScrollBlock private constructor(
    private val amount: Long,
    private val controller: DragController?,
    private val dragY: Float,
    private val kind: Byte,
) : suspend (Any?) -> Unit {
    constructor(amount: Long, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?, kind: Byte) : this(amount, null, 0f, kind)

    constructor(controller: DragController, dragY: Float, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?, kind: Byte) :
        this(0L, controller, dragY, kind)

    override suspend fun invoke(scope: Any?) {
        if (kind.toInt() == 2) {
            val controller = controller!!
            val offset = controller.offset.value + dragY
            controller.offset.snapTo(offset)
            if (controller.height > 0f) {
                controller.alpha.snapTo((1f - Math.abs(offset) / controller.height).coerceIn(0f, 1f))
            }
            return
        }
        (scope as NestedScrollScope).scrollBy(Offset(amount), NestedScrollSource.UserInput)
    }
}

/**
 * Copy of foundation's private semanticsScrollBy: animates a scroll by the packed [offset] along
 * the logic's axis and returns how far it went.
 */
suspend fun semanticsScrollBy(logic: ScrollingLogic, offset: Long): Offset = with(logic) {
    var previousValue = 0f
    scroll(MutatePriority.Default) {
        animate(0f, Offset(offset).toFloat()) { currentValue, _ ->
            val delta = currentValue - previousValue
            val consumed = scrollBy(delta.reverseIfNeeded().toOffset(), NestedScrollSource.UserInput).toFloat().reverseIfNeeded()
            previousValue += consumed
        }
    }
    previousValue.toOffset()
}
