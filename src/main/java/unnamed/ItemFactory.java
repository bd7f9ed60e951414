package unnamed;

/** A factory built by SerializerFactory kind 0; kind says which one. */
public final class ItemFactory {
    public final byte kind;

    public ItemFactory(byte kind) {
        this.kind = kind;
    }
}
