package unnamed

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The toggle element the gestures of syncToggleGestures and syncToggleInput are reported to:
 * [toggle] when a tap completes, [release] when a press ends without one.
 */
interface ToggleNode {
    fun toggle(checked: Boolean)

    fun release()

    suspend fun handleInput(scope: PointerInputScope, checked: Boolean)
}

/**
 * One toggle gesture: waits for a press; lifting it runs [onToggle], a press that is cancelled
 * (consumed elsewhere or moved away) runs [onRelease].
 */
internal suspend fun AwaitPointerEventScope.detectToggle(onToggle: () -> Unit, onRelease: () -> Unit) {
    awaitFirstDown()
    val up = waitForUpOrCancellation()
    if (up != null) {
        up.consume()
        onToggle()
    } else {
        onRelease()
    }
}
