package unnamed;

/** A shared spec chosen by kind (SpecConstants builds kind 1); nothing reads it yet. */
public final class SpecKind {
    public final byte kind;

    public SpecKind(byte kind) {
        this.kind = kind;
    }
}
