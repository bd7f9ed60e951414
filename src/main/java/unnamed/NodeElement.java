/*
 * Modifier element describing an interaction node with a toggle state, an interaction source, an
 * indication, an enabled flag, a role and a click callback. Compose calls create to make a new
 * node and update to push these values into an existing one when the new element does not equal
 * the previous one. equals and hashCode therefore decide what counts as a change.
 */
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
    public final Role role;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final IndicationNodeFactory indicationNodeFactory;
    /**
     * Must be non-null, because hashCode calls state.hashCode() without a check.
     */
    public final ToggleableState state;
    /**
     * Passed to create and update but left out of equals and hashCode, so two elements that differ
     * only in onClick compare equal.
     */
    private final Function0 onClick;

    public NodeElement(ToggleableState state, MutableInteractionSource interactionSource, IndicationNodeFactory indicationNodeFactory, boolean enabled, Role role, Function0 onClick) {
        this.state = state;
        this.interactionSource = interactionSource;
        this.indicationNodeFactory = indicationNodeFactory;
        this.enabled = enabled;
        this.role = role;
        this.onClick = onClick;
    }

    @Override // unnamed.ElementFactory
    public Modifier.Node create() {
        // The arguments match those passed in update, so created and updated
        // nodes agree.
        InteractionNode interactionNode = new InteractionNode(this.interactionSource, this.indicationNodeFactory, false, this.enabled, null, this.role, this.onClick);
        // Setting state here means a later update invalidates semantics only if the state then
        // differs from this value.
        interactionNode.state = this.state;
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
        // state is compared by reference. role may be null.
        return ((this.state == nodeElement.state) && Intrinsics.areEqual(this.interactionSource, nodeElement.interactionSource) && Intrinsics.areEqual(this.indicationNodeFactory, nodeElement.indicationNodeFactory) && this.enabled == nodeElement.enabled && Intrinsics.areEqual(this.role, nodeElement.role)) ? true : false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field is folded in with multiplier 31; a null interaction source or indication
        // factory adds 0, matching the null-tolerant comparisons in equals.
        int hash = this.state.hashCode() * 31;
        MutableInteractionSource interactionSource = this.interactionSource;
        if (interactionSource != null) {
            hash += interactionSource.hashCode();
        }
        hash *= 31;
        IndicationNodeFactory indicationNodeFactory = this.indicationNodeFactory;
        if (indicationNodeFactory != null) {
            hash += indicationNodeFactory.hashCode();
        }
        // Combines the fields equals compares; role may be null here too.
        return (hash * 31 + Boolean.hashCode(this.enabled)) * 31 + (this.role != null ? this.role.hashCode() : 0);
    }

    @Override // unnamed.ElementFactory
    public void update(Modifier.Node localNode) {
        InteractionNode interactionNode = (InteractionNode) localNode;
        ToggleableState state = this.state;
        // Only a changed state triggers invalidation. The other fields are pushed through update
        // on every call.
        if (interactionNode.state != state) {
            interactionNode.state = state;
            SemanticsModifierNodeKt.invalidateSemantics(interactionNode);
        }
        interactionNode.update(this.interactionSource, this.indicationNodeFactory, false, this.enabled, null, this.role, this.onClick);
    }
}
