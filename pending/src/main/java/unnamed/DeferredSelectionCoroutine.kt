package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls [listState] to the item [offset] places after its first visible one and then moves the focus in
 * [direction].
 */
internal fun handleExistingSelection(
    listState: ItemListState,
    offset: Int,
    focusController: FocusController,
    direction: Int,
): suspend CoroutineScope.() -> Unit = {
    listState.scrollToItem(listState.firstVisibleIndex + offset)
    (focusController as DefaultFocusController).moveFocus(direction, true)
}
