package unnamed;

/** A registry of entries, created empty by SerializerFactory kind 7. */
public final class EntryRegistry {
}
