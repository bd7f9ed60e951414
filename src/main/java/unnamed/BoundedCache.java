package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A LinkedHashMap that drops its eldest entry once it holds more than maxSize entries. */
public final class BoundedCache extends LinkedHashMap<Object, Object> {
    public final int maxSize;

    public BoundedCache(int maxSize, float loadFactor, boolean accessOrder) {
        super(maxSize, loadFactor, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
