package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Result callbacks of an ItemActionRequest, chosen by kind (UiActionLambda 0 and 2). The request
 * is over once its result arrives: the pending state is cleared (kind 14, the selection request,
 * also clears its overlay hint), and when the result is a grid index the grid is scrolled to it
 * so the item last shown is in view.
 */
class ItemCallback(private val kind: Byte) : (Any?) -> Unit {
    @JvmField var model: LazyGridState? = null
    @JvmField var scope: CoroutineScope? = null
    @JvmField var state: MutableState<Any?>? = null
    @JvmField var hintState: MutableState<Any?>? = null

    override fun invoke(result: Any?) {
        state?.value = null
        if (kind.toInt() == 14) {
            hintState?.value = null
        }
        val index = result as? Int ?: return
        val grid = model ?: return
        scope?.launch { grid.scrollToItem(index) }
    }
}
