package unnamed;

final class NodeElement extends ElementFactory {
    public final ExtraAttrs attrs;
    public final boolean enabled;
    public final BlockKey primary;
    public final CardKey secondary;
    public final NodeKey nodeKey;

    public NodeElement(NodeKey nodeKey, BlockKey blockKey, CardKey cardKey, boolean enabled, ExtraAttrs extraAttrs, Anchor2 anchor) {
        this.nodeKey = nodeKey;
        this.primary = blockKey;
        this.secondary = cardKey;
        this.enabled = enabled;
        this.attrs = extraAttrs;
    }

    @Override // unnamed.ElementFactory
    public LocalNode create() {
        // The fixed false and null arguments match those passed in update, so created and updated
        // nodes agree.
        InteractionNode interactionNode = new InteractionNode(this.primary, this.secondary, false, this.enabled, null, this.attrs, null);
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
        // nodeKey is compared by reference. attrs must be non-null here.
        return ((this.nodeKey == nodeElement.nodeKey) && Equality.sameValue(this.primary, nodeElement.primary) && Equality.sameValue(this.secondary, nodeElement.secondary) && this.enabled == nodeElement.enabled && this.attrs.equals(nodeElement.attrs)) ? true : false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        this.nodeKey.hashCode();
        BlockKey blockKey = this.primary;
        if (blockKey != null) {
            blockKey.hashCode();
        }
        CardKey cardKey = this.secondary;
        if (cardKey != null) {
            cardKey.hashCode();
        }
        byte kind = this.attrs.kind;
        // Always throws a NullPointerException.
        throw null;
    }

    @Override // unnamed.ElementFactory
    public void update(LocalNode localNode) {
        InteractionNode interactionNode = (InteractionNode) localNode;
        NodeKey nodeKey = this.nodeKey;
        // Only a changed nodeKey triggers invalidation. The other fields are pushed through update
        // on every call.
        if (interactionNode.nodeKey != nodeKey) {
            interactionNode.nodeKey = nodeKey;
            Fractions.invalidate(interactionNode);
        }
        interactionNode.update(this.primary, this.secondary, false, this.enabled, null, this.attrs, null);
    }
}
