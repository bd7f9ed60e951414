package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/** Toggles [id] in the selection's set of selected ids. */
private fun toggle(selection: SelectionState, id: Long) {
    if (!selection.selectedIds.remove(id)) selection.selectedIds.add(id)
}

/** Kind 1: ItemListContent's drag-start action, handing the row's media item to handler. */
class CapturedAction(@JvmField val kind: Byte) : () -> Unit {
    @JvmField var target: ThemeSpec? = null
    @JvmField var handler: Function1<Any?, Any?>? = null
    @JvmField var subject: ItemListRow? = null

    override fun invoke() {
        handler!!.invoke((subject as MediaEntry).mediaItem)
    }
}

/** ItemListContent's selection action for a media row: toggles the row's item in the selection. */
class SelectToggleAction : () -> Unit {
    @JvmField var theme: ThemeSpec? = null
    @JvmField var selection: SelectionState? = null
    @JvmField var item: ItemListRow? = null
    @JvmField var options: Map<*, *>? = null
    @JvmField var state: StateRef? = null

    override fun invoke() {
        toggle(selection!!, (item as MediaEntry).mediaItem.id)
    }
}

/**
 * ItemListContent's tap on a media row: while the list is selectable or a selection is active it
 * toggles the item, else it hands the item to callback (open it).
 */
class ItemClickAction : () -> Unit {
    @JvmField var selectedCheck: Function1<Any?, Any?>? = null
    @JvmField var item: ItemListRow? = null
    @JvmField var selectable: Boolean = false
    @JvmField var selection: SelectionState? = null
    @JvmField var mode: ViewMode? = null
    @JvmField var layout: LazyGridState? = null
    @JvmField var callback: Function1<Any?, Any?>? = null
    @JvmField var longPress: Function1<Any?, Any?>? = null
    @JvmField var state: StateRef? = null

    override fun invoke() {
        val media = (item as MediaEntry).mediaItem
        val selection = selection
        if (selection != null && (selectable || selection.isActive())) toggle(selection, media.id) else callback?.invoke(media)
    }
}

/**
 * Kind 2: select-all of a header's children (items, media ids): selects them all, or deselects them
 * when they are all selected already.
 */
class SelectAllLambda(@JvmField val kind: Byte) : () -> Unit {
    @JvmField var selection: SelectionState? = null
    @JvmField var items: Collection<*>? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val ids = selection!!.selectedIds
        val items = items as Collection<Long>
        if (ids.containsAll(items)) ids.removeAll(items.toSet()) else ids.addAll(items)
    }
}

/** A header's select-all: whether all its children are selected, and the toggle. */
class SelectAllState(@JvmField val kind: Int) {
    @JvmField var allSelected: Boolean = false
    @JvmField var onToggle: Function0<Any?>? = null
}

/**
 * Kind 1: a header's onSizeChanged: a header with a label records its height in titleStyle, one
 * without in subtitleStyle (the two header heights of the list).
 */
class LabelLayoutCallback(@JvmField val kind: Byte) : (IntSize) -> Unit {
    @JvmField var label: String? = null
    @JvmField var titleStyle: MutableIntState? = null
    @JvmField var subtitleStyle: MutableIntState? = null

    override fun invoke(size: IntSize) {
        (if (label.isNullOrEmpty()) subtitleStyle else titleStyle)?.intValue = size.height
    }
}
