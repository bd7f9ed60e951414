@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusOwner
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls [listState] to the item [offset] places after its first visible one and then moves the focus in
 * [direction].
 */
internal fun handleExistingSelection(
    listState: LazyListState,
    offset: Int,
    focusController: FocusManager,
    direction: Int,
): suspend CoroutineScope.() -> Unit = {
    listState.scrollToItem(listState.firstVisibleItemIndex + offset)
    (focusController as FocusOwner).moveFocus(direction, true)
}
