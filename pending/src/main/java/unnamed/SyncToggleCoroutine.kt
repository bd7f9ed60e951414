package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Waits for toggle gestures in [scope] and reports them to [node].
 */
internal fun syncToggleGestures(
    scope: PointerScope,
    node: ToggleNode,
    checked: Boolean,
): suspend CoroutineScope.() -> Unit = {
    val onToggle: () -> Unit = { node.toggle(checked) }
    val onRelease: () -> Unit = { node.release() }
    awaitGestures(scope) { detectToggle(onToggle, onRelease) }
}

/**
 * Passes the input of [scope] on to [node].
 */
internal fun syncToggleInput(
    node: ToggleNode,
    scope: PointerScope,
    checked: Boolean,
): suspend CoroutineScope.() -> Unit = {
    node.handleInput(scope, checked)
}
