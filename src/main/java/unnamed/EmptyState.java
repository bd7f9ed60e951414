package unnamed;

/** The shared empty state SerializerFactory kind 5 hands out. */
public final class EmptyState {
    public static final EmptyState EMPTY = new EmptyState();
}
