package unnamed;

/**
 * The second base argument is always 1; the family is passed through unchanged.
 */
public final class TypedNode extends NodeBase {
    public final ByteBuffer2 payload;

    public TypedNode(int family, ByteBuffer2 payload) {
        super(family, (byte) 1);
        this.payload = payload;
    }
}
