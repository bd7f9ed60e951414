@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * The scroll scope a fling behavior drives, chosen by kind. Kinds 2 (ValueAnimationCoroutine) and
 * 0 (FlingBehaviorContinuation), the same fling body in continuation form: each
 * fling step goes to the nested-scroll [item] of the scrolling [target] as a side effect, with
 * overscroll, in the target's direction, and the part it took is handed back.
 */
class AnimationFrame(@JvmField val kind: Byte) : ScrollScope {
    @JvmField var target: ScrollingLogic? = null
    @JvmField var item: NestedScrollScope? = null

    override fun scrollBy(pixels: Float): Float {
        val target = target!!
        val item = item!!
        return with(target) {
            item.scrollByWithOverscroll(pixels.toOffset().reverseIfNeeded(), NestedScrollSource.SideEffect)
                .toFloat().reverseIfNeeded()
        }
    }
}
