/*
 * Singleton modifier element that creates a FocusStateNode already observing focus changes. update
 * leaves the node untouched, and equality is by identity.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.focus.FocusTargetModifierNode;
import androidx.compose.ui.node.ModifierNodeElement;
import java.lang.invoke.VarHandle;

final class FocusStateNodeFactory extends ModifierNodeElement {

    public static final FocusStateNodeFactory INSTANCE = new FocusStateNodeFactory();

    public FocusStateNodeFactory() {

    }

    @Override
    public final Node create() {
        final FocusStateNode node = new FocusStateNode();
        // The callback targets the node's onFocusStateChange; the observer is attached and stored
        // on the node before the fence publishes it.
        FocusTargetModifierNode observer = FocusObserver.create(0, new DatabaseTransactionFunction(2, node, FocusStateNode.class, "onFocusStateChange", "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V", 0, (byte) 0), 9);
        node.attachObserver(observer);
        node.observer = observer;
        VarHandle.storeStoreFence();
        return node;
    }

    @Override
    public final void update(final Node node) {
        final FocusStateNode node2 = (FocusStateNode) node;
    }

    @Override
    public final boolean equals(final Object o) {
        return o == this;
    }

    @Override
    public final int hashCode() {
        // A fixed hash stays consistent with identity-based equals.
        return 1019320052;
    }
}
