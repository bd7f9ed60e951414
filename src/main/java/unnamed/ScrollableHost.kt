@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.coroutines.Continuation

/**
 * The project's view of foundation's ScrollableNode, whose scrollingLogic is private: the node
 * CacheTrimContinuation's blocks scroll.
 */
interface ScrollableHost {
    val scrollLogic: ScrollingLogic
}

/**
 * Scroll block run under ScrollingLogic.scroll (CacheTrimContinuation kind 1, a key scroll): kind 1
 * scrolls by the packed offset [amount] as user input. The completion argument is the one the
 * caller passes, unused.
 */
class ScrollBlock(
    private val amount: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (NestedScrollScope) -> Unit {
    override suspend fun invoke(scope: NestedScrollScope) {
        scope.scrollBy(Offset(amount), NestedScrollSource.UserInput)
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
