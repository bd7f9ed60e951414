package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.PinnableContainer

/**
 * One lazy-layout item that can be pinned (kept composed while scrolled away). The first pin adds
 * it to the layout's pinned list and pins the parent container too; the last release undoes both.
 */
class PinnableItem : PinnableContainer, PinnableContainer.PinnedHandle {
    var key: Any? = null
    var index: Int = -1
    lateinit var pinnedItems: PinnedItemList
    lateinit var parentState: MutableState<PinnableItem?>
    var pinsCount: Int = 0
    var pinnedParent: PinnableItem? = null

    override fun pin(): PinnableItem {
        if (pinsCount == 0) {
            pinnedItems.pin(this)
            val parent = parentState.value
            parent?.pin()
            pinnedParent = parent
        }
        pinsCount++
        return this
    }

    override fun release() {
        check(pinsCount > 0) { "Release should only be called once" }
        pinsCount--
        if (pinsCount == 0) {
            pinnedItems.release(this)
            pinnedParent?.release()
            pinnedParent = null
        }
    }
}
