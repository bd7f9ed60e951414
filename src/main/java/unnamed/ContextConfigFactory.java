/*
 * Builds a ConfigBuilder from the given context plus the stored config and executor, with width
 * and height limits of -1, fixed default decoder, encoder and storage provider, and the no-op
 * trace provider.
 */
package unnamed;

import android.content.Context;

import java.lang.invoke.VarHandle;

public final class ContextConfigFactory implements MediaFactory {

    public StorageConfig config;
    public TaskExecutor executor;

    @Override
    public final Config create(Context context, boolean enableLogging) {
        StorageConfig config = this.config;
        TaskExecutor executor = this.executor;
        ConfigBuilder builder = new ConfigBuilder();
        builder.context = context;
        builder.config = config;
        builder.executor = executor;
        builder.maxWidth = -1;
        builder.maxHeight = -1;
        builder.defaultDecoder = new CodecFactory((byte) 8);
        builder.defaultEncoder = new CodecFactory((byte) 9);
        builder.defaultProvider = new StorageConfig((byte) 29);
        builder.traceProvider = NoOpListener.INSTANCE;
        // Orders the builder's field writes before it is returned.
        VarHandle.storeStoreFence();
        return builder;
    }
}
