package unnamed;

/** What ValueSupplier.transform derives a value from; nothing reads a member of it. */
public interface QueryContext {
}
