package unnamed

import androidx.compose.ui.geometry.Rect

/**
 * The layout of a gallery page's grid as FrameOffsetUpdater reads it: the item index of each key,
 * an item's bounds in the content and the content's height.
 */
interface GridLayoutInfo {
    val indexByKey: Map<Any, Int>
    val contentHeight: Float

    fun itemBounds(index: Int): Rect
}
