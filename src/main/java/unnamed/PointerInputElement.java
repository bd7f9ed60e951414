/*
 * Modifier element that creates and updates a PointerInputHandlerNode holding two keys and a
 * pointer handler. Bit 2 of the constructor mask drops keyB to null. On update, the keys and
 * handler are copied into the existing node, and resetHandler runs when a key differs. Equality
 * requires equal keys and the very same handler object.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.internal.Intrinsics;

public final class PointerInputElement extends ModifierNodeElement {
    public final Object keyA;
    public final Object keyB;
    public final PointerInputEventHandler handler;

    public PointerInputElement(Object keyA, Object keyB, PointerInputEventHandler handler, int mask) {
        Object keyBValue = (mask & 2) != 0 ? null : keyB;
        this.keyA = keyA;
        this.keyB = keyBValue;
        this.handler = handler;
    }

    @Override
    public final Node create() {
        Object keyB = this.keyB;
        PointerInputEventHandler handler = this.handler;
        Object keyA = this.keyA;
        return new PointerInputHandlerNode(keyA, keyB, handler);
    }

    @Override
    public final void update(Node target) {
        PointerInputHandlerNode node = (PointerInputHandlerNode) target;
        Object oldKeyA = node.keyA;
        Object keyA = this.keyA;
        boolean keyAEqual = Intrinsics.areEqual(oldKeyA, keyA);
        node.keyA = keyA;
        Object oldKeyB = node.keyB;
        Object keyB = this.keyB;
        // True when either key differs by areEqual. For example, the same keyA with a new keyB
        // gives true.
        boolean changed = !Intrinsics.areEqual(oldKeyB, keyB) ? true : !keyAEqual;
        node.keyB = keyB;
        Class handlerClass = node.handler.getClass();
        PointerInputEventHandler handler = this.handler;
        // A handler of another class always restarts pointer input; otherwise only changed keys do.
        if (handlerClass == handler.getClass() ? changed : true) {
            node.resetHandler();
        }
        // The handler is assigned after any reset, so the node ends up holding this element's
        // handler either way.
        node.handler = handler;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PointerInputElement) {
                PointerInputElement other = (PointerInputElement) o;
                Object keyA = other.keyA;
                // The handler is compared by identity, so a new handler instance makes a different
                // element even with equal keys.
                if (Intrinsics.areEqual(this.keyA, keyA) && Intrinsics.areEqual(keyB, other.keyB) && handler == other.handler) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object keyA = this.keyA;
        // Combined as (hashA * 31 + hashB) * 961 + handler hash, with null keys counting 0. For
        // example, two null keys give just the handler's hash.
        int hash = (keyA != null ? keyA.hashCode() : 0) * 31;
        Object keyB = this.keyB;
        int hash1 = (hash + (keyB != null ? keyB.hashCode() : 0)) * 961;
        return handler.hashCode() + hash1;
    }
}
