package unnamed;

import android.content.Context;

/**
 * Makes a fresh Config for a context (ContextConfigFactory).
 */
public interface MediaFactory {
    Config create(Context context, boolean enableLogging);
}
