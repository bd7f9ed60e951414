@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Scrolls [host] by [offset] and then, if [reveal] is set, brings [cursorBounds] into view.
 *
 * When [selection] is collapsed, [cursorBounds] have no width and the scroll fell short of the offset by at least
 * one pixel, the bounds are widened by one pixel first.
 */
internal fun snapAndAnimate(
    offset: Float,
    host: ScrollHost,
    reveal: Boolean,
    selection: Long,
    cursorBounds: Rect,
): suspend CoroutineScope.() -> Unit = {
    // Round away from zero to a whole pixel
    var target = offset
    if (!target.isNaN() && !target.isInfinite()) {
        // The sign is kept: 2.3 becomes 3 and -2.3 becomes -3. NaN and infinities pass through
        // unchanged.
        target = if (target > 0f) ceil(target) else floor(target)
    }

    val consumed = host.scrollState.animateScrollBy(target)

    if (reveal) {
        val bounds = if (isCollapsed(selection) &&
            !(cursorBounds.right - cursorBounds.left > 0f) &&
            !(abs(target - consumed) < 1f)
        ) {
            // A zero-width caret becomes one pixel wide, e.g. left 10 and right 10 become left 10
            // and right 11.
            cursorBounds.copy(right = cursorBounds.right + 1f)
        } else {
            cursorBounds
        }
        host.viewNode.bringIntoViewRequester.bringIntoView(bounds)
    }
}
