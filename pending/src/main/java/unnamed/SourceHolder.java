package unnamed;

/**
 * Holds a listener and a loader in public mutable fields. Neither is set here.
 */
public final class SourceHolder implements DataSourceFactory {
    public AndroidOwnerView listener;
    public Loader loader;
}
