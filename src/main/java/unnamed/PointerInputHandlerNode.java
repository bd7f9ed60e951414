package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode;
import androidx.compose.ui.node.DelegatingNode;

/**
 * Node of PointerInputElement: runs the library pointer-input node, whose handler calls the
 * current handler field, so a handler swapped by PointerInputElement.update takes effect at the
 * next restart (resetHandler, or the next gesture after a cancel).
 */
public final class PointerInputHandlerNode extends DelegatingNode {
    public Object keyA;
    public Object keyB;
    public PointerInputEventHandler handler;
    private final SuspendingPointerInputModifierNode pointerInput;

    public PointerInputHandlerNode(Object keyA, Object keyB, PointerInputEventHandler handler) {
        this.keyA = keyA;
        this.keyB = keyB;
        this.handler = handler;
        this.pointerInput = delegate(SuspendingPointerInputFilterKt.SuspendingPointerInputModifierNode(
                (PointerInputEventHandler) (scope, completion) -> this.handler.invoke(scope, completion)));
    }

    /** Cancels the running handler; it starts again with the next pointer event. */
    public final void resetHandler() {
        pointerInput.resetPointerInputHandler();
    }
}
