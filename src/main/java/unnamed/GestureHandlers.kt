package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer handlers named by the screens. */
object GestureHandlers {
    /** Consumes every pointer event (the video editor's trim controls while exporting). */
    @JvmField
    val consumeAll = PointerInputEventHandler {
        awaitPointerEventScope {
            while (true) {
                awaitPointerEvent().changes.forEach { it.consume() }
            }
        }
    }
}
