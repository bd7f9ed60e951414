package unnamed;

/**
 * Holds one CancellableJob in a public mutable field.
 */
public final class ConfigHolder2
{
    public CancellableJob config;
}
