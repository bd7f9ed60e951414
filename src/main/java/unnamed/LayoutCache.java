package unnamed;

import java.util.HashMap;

/**
 * A cache of laid-out values. Callers synchronize on the LayoutCache itself.
 */
public final class LayoutCache {
    public final HashMap cache = new HashMap();
}
