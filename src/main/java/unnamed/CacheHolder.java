package unnamed;

import java.util.HashMap;

/**
 * A store guarded by its own lock object.
 */
public final class CacheHolder {
    public final Object lock = new Object();
    public final HashMap store = new HashMap();
}
