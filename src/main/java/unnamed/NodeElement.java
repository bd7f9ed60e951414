package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.node.SemanticsModifierNodeKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class NodeElement extends ModifierNodeElement {
    public final Role attrs;
    public final boolean enabled;
    public final MutableInteractionSource primary;
    public final IndicationNodeFactory secondary;
    public final ToggleableState nodeKey;
    private final Function0 callback;

    public NodeElement(ToggleableState nodeKey, MutableInteractionSource blockKey, IndicationNodeFactory cardKey, boolean enabled, Role extraAttrs, Function0 anchor) {
        this.nodeKey = nodeKey;
        this.primary = blockKey;
        this.secondary = cardKey;
        this.enabled = enabled;
        this.attrs = extraAttrs;
        this.callback = anchor;
    }

    @Override // unnamed.ElementFactory
    public Modifier.Node create() {
        // The arguments match those passed in update, so created and updated
        // nodes agree.
        InteractionNode interactionNode = new InteractionNode(this.primary, this.secondary, false, this.enabled, null, this.attrs, this.callback);
        interactionNode.nodeKey = this.nodeKey;
        return interactionNode;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NodeElement nodeElement = (NodeElement) obj;
        // nodeKey is compared by reference. attrs may be null.
        return ((this.nodeKey == nodeElement.nodeKey) && Intrinsics.areEqual(this.primary, nodeElement.primary) && Intrinsics.areEqual(this.secondary, nodeElement.secondary) && this.enabled == nodeElement.enabled && Intrinsics.areEqual(this.attrs, nodeElement.attrs)) ? true : false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int hash = this.nodeKey.hashCode() * 31;
        MutableInteractionSource blockKey = this.primary;
        if (blockKey != null) {
            hash += blockKey.hashCode();
        }
        hash *= 31;
        IndicationNodeFactory cardKey = this.secondary;
        if (cardKey != null) {
            hash += cardKey.hashCode();
        }
        // Combines the fields equals compares; attrs may be null here too.
        return (hash * 31 + Boolean.hashCode(this.enabled)) * 31 + (this.attrs != null ? this.attrs.hashCode() : 0);
    }

    @Override // unnamed.ElementFactory
    public void update(Modifier.Node localNode) {
        InteractionNode interactionNode = (InteractionNode) localNode;
        ToggleableState nodeKey = this.nodeKey;
        // Only a changed nodeKey triggers invalidation. The other fields are pushed through update
        // on every call.
        if (interactionNode.nodeKey != nodeKey) {
            interactionNode.nodeKey = nodeKey;
            SemanticsModifierNodeKt.invalidateSemantics(interactionNode);
        }
        interactionNode.update(this.primary, this.secondary, false, this.enabled, null, this.attrs, this.callback);
    }
}
