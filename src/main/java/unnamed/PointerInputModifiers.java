/*
 * Helpers that build pointer-input pieces. One makes a standalone handler node with both keys
 * null; the other adds a single-key pointer-input element to an existing modifier chain.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.collections.EmptyList;
import androidx.compose.ui.Modifier;

public abstract class PointerInputModifiers {
    /**
     * A shared classifier built from an empty list and a null second value.
     */
    public static final PointerEventClassifier defaultScope = new PointerEventClassifier(EmptyList.INSTANCE, null);

    public static final PointerInputHandlerNode createPointerInputNode(PointerInputEventHandler pointerInputEventHandler) {
        PointerInputHandlerNode node = new PointerInputHandlerNode(null, null, pointerInputEventHandler);
        return node;
    }

    /**
     * Only key1 is set and the second key is null, so a change to key1 is what makes the element
     * count as different.
     */
    public static final Modifier pointerInputKeyed(Modifier this_pointerInputKeyed, Object key1, PointerInputEventHandler pointerInputEventHandler) {
        PointerInputElement element = new PointerInputElement(key1, null, pointerInputEventHandler, 6);
        return this_pointerInputKeyed.then(element);
    }
}
