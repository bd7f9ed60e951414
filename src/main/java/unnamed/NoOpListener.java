package unnamed;

/**
 * The listener that does nothing: a ConfigBuilder's traceProvider unless one is set.
 */
public final class NoOpListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    private NoOpListener() {
    }
}
