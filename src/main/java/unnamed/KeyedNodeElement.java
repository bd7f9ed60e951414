/*
 * Compose modifier element that resolves key through factory into a DelegatableNode and attaches
 * it to a ConcreteNode. Equality on key and factory decides whether Compose must call update on an
 * existing node.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.internal.Intrinsics;

final class KeyedNodeElement extends ModifierNodeElement {
    public ValueKey key;
    public Resolver factory;

    @Override
    public final Node create() {
        DelegatableNode resolved = this.factory.resolve(this.key);
        ConcreteNode item = new ConcreteNode();
        item.resource = resolved;
        item.attach(resolved);
        return item;
    }

    @Override
    public final void update(Node node) {
        ConcreteNode item = (ConcreteNode) node;
        DelegatableNode resolved = this.factory.resolve(this.key);
        // The previous resource is detached before the newly resolved one is stored and attached.
        item.detach(item.resource);
        item.resource = resolved;
        item.attach(resolved);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyedNodeElement)) {
            return false;
        }
        ValueKey value = this.key;
        KeyedNodeElement other = (KeyedNodeElement) obj;
        if (!Intrinsics.areEqual(value, other.key)) {
            return false;
        }
        Resolver value2 = this.factory;
        Resolver other2 = other.factory;
        if (!Intrinsics.areEqual(value2, other2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires key and factory to be non-null, unlike equals, which compares them null-safely.
        int result = this.key.hashCode() * 31;

        int result2 = result + this.factory.hashCode();

        return result2;
    }

    public KeyedNodeElement() {}
}
