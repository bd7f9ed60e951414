package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for toggle gestures in [scope] and reports them to [node].
 */
internal fun syncToggleGestures(
    scope: PointerInputScope,
    node: ToggleNode,
    checked: Boolean,
): suspend CoroutineScope.() -> Unit = {
    val onToggle: () -> Unit = { node.toggle(checked) }
    val onRelease: () -> Unit = { node.release() }
    scope.awaitEachGesture { detectToggle(onToggle, onRelease) }
}

/**
 * Passes the input of [scope] on to [node].
 */
internal fun syncToggleInput(
    node: ToggleNode,
    scope: PointerInputScope,
    checked: Boolean,
): suspend CoroutineScope.() -> Unit = {
    node.handleInput(scope, checked)
}
