package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.functions.Function2;

/**
 * Immutable configuration for creating or updating a {@link BoundModifierNode}.
 * <p>
 * Each instance carries the callback, an enabled flag, the state passed on to the node and a key.
 * Two elements are equal when their callback, enabled flag and key are equal; the state is not compared.
 */
final class ModifierElement extends ModifierNodeElement {
    /**
     * Callback handed to the node.
     */
    public final ModifierCallback source;

    /**
     * Whether the modifier is enabled.
     */
    public final boolean enabled;

    /**
     * State handed to the node.
     */
    public final Function2 state;

    /**
     * Key compared in {@link #equals} and {@link #hashCode}.
     */
    public final Object key;

    public ModifierElement(final ModifierCallback source, final boolean enabled, final Function2 state, final Object key) {
        super();
        this.source = source;
        this.enabled = enabled;
        this.state = state;
        this.key = key;
    }

    @Override
    public final Node create() {
        // The node gets source, enabled and state; key stays on the element and only feeds equals
        // and hashCode.
        final BoundModifierNode node = new BoundModifierNode();
        node.source = this.source;
        node.enabled = this.enabled;
        node.state = this.state;
        return node;
    }

    @Override
    public final void update(final Node node) {
        // The node must be a BoundModifierNode, or the cast throws ClassCastException.
        final BoundModifierNode typedNode = (BoundModifierNode) (node);
        typedNode.source = this.source;
        typedNode.enabled = this.enabled;
        typedNode.state = this.state;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (other == null || this.getClass() != other.getClass())
            return false;
        final ModifierElement that = (ModifierElement) other;
        // The callback is compared by reference and the key with equals, so key must be non-null.
        // State is left out, so a change in state alone gives an equal element.
        return this.source == that.source
                && this.enabled == that.enabled
                && this.key.equals(that.key);
    }

    @Override
    public final int hashCode() {
        // Uses the same three values as equals, so equal elements always hash alike.
        return HashUtils.combine(
                this.source.hashCode() * 31,
                31,
                this.enabled
        ) + this.key.hashCode();
    }
}
