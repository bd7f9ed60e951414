package unnamed;

/**
 * Base of the project's MP4 box copies (TypedNode is the leaf box): the four-character box type,
 * and a kind byte telling the box forms apart (1 = leaf).
 */
public abstract class NodeBase {
    public final int type;
    public final byte kind;

    public NodeBase(int type, byte kind) {
        this.type = type;
        this.kind = kind;
    }
}
