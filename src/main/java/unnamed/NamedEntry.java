package unnamed;

/** An entry known by a name and a kind byte (NamedEnumEntry). */
public abstract class NamedEntry {
    public final String name;
    public final byte kind;

    public NamedEntry(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }
}
