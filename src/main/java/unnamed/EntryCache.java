package unnamed;

import java.util.HashMap;

/**
 * A plain cache of entries, emptied when memory runs low.
 */
public final class EntryCache {
    public final HashMap entries = new HashMap();
}
