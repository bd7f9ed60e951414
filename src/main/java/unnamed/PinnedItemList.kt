package unnamed

/**
 * The items of a lazy layout that are pinned now; the layout keeps them composed.
 */
class PinnedItemList private constructor(private val items: MutableList<PinnableItem>) : List<PinnableItem> by items {
    constructor() : this(mutableListOf())

    fun pin(item: PinnableItem) {
        items.add(item)
    }

    fun release(item: PinnableItem) {
        items.remove(item)
    }
}
