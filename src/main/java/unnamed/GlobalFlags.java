/*
 * Two process-wide AtomicBoolean flags, both starting false, that any thread may test and set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GlobalFlags - Process-wide boolean flags.
 */
public abstract class GlobalFlags {

    public static final AtomicBoolean initializedFlag = new AtomicBoolean(false);
    public static final AtomicBoolean loadedFlag = new AtomicBoolean(false);
}
