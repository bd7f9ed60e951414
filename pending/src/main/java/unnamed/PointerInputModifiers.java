package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputModifiers {
    public static final PointerEventClassifier defaultScope = new PointerEventClassifier(EmptyList.INSTANCE, null);

    public static final PointerInputNodeImpl createPointerInputNode(PointerInputEventHandler pointerInputEventHandler) {
        PointerInputNodeImpl node = new PointerInputNodeImpl(null, null, pointerInputEventHandler);
        return node;
    }

    public static final UiModifier pointerInputKeyed(UiModifier this_pointerInputKeyed, Object key1, PointerInputEventHandler pointerInputEventHandler) {
        PointerInputElement element = new PointerInputElement(key1, null, pointerInputEventHandler, 6);
        return this_pointerInputKeyed.then(element);
    }
}
