package unnamed;

/**
 * Kind-lambda holder: ContextConfigFactory builds kind 29 as a ConfigBuilder's defaultProvider.
 */
public final class StorageConfig {
    public final byte kind;

    public StorageConfig(byte kind) {
        this.kind = kind;
    }
}
