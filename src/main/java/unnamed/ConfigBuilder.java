package unnamed;

import android.content.Context;

/**
 * The fields of a Config as ContextConfigFactory fills them; -1 for maxWidth/maxHeight means no
 * limit.
 */
public final class ConfigBuilder implements Config {
    public Context context;
    public StorageConfig config;
    public TaskExecutor executor;
    public int maxWidth;
    public int maxHeight;
    public CodecFactory defaultDecoder;
    public CodecFactory defaultEncoder;
    public StorageConfig defaultProvider;
    public NoOpListener traceProvider;
}
