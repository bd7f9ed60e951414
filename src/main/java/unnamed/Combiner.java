package unnamed;

/**
 * The kind-7 singleton ArrangementKind holds in its static combiner field; nothing in the code
 * reads it or calls it yet, so it carries only its kind.
 */
public final class Combiner {
    public final byte kind;

    public Combiner(byte kind) {
        this.kind = kind;
    }
}
