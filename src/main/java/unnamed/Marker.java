package unnamed;

/** A shared spec chosen by kind (SpecConstants builds kinds 28 and 29); nothing reads it yet. */
public final class Marker {
    public final byte kind;

    public Marker(byte kind) {
        this.kind = kind;
    }
}
