package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects entries in order for an ImmutableMapBase (ImmutableMapBase.copyOf).
 */
public final class ImmutableMapBuilder {
    private final ArrayList<Map.Entry> entries;

    public ImmutableMapBuilder(int expectedSize) {
        this.entries = new ArrayList<>(expectedSize);
    }

    /** Adds each Map.Entry of entries; keys and values must not be null. */
    public ImmutableMapBuilder putAll(Iterable entries) {
        for (Object item : entries) {
            Map.Entry entry = (Map.Entry) item;
            if (entry.getKey() == null || entry.getValue() == null) {
                throw new NullPointerException("null key or value in entry: " + entry.getKey() + "=" + entry.getValue());
            }
            this.entries.add(new java.util.AbstractMap.SimpleImmutableEntry(entry.getKey(), entry.getValue()));
        }
        return this;
    }

    /**
     * The map of the entries in the order added. With throwIfDuplicateKeys a repeated key throws
     * IllegalArgumentException; otherwise the last value for a key wins, at the key's first place.
     */
    public ImmutableMapBase build(boolean throwIfDuplicateKeys) {
        LinkedHashMap map = new LinkedHashMap(Math.max(4, this.entries.size() * 2));
        for (Map.Entry entry : this.entries) {
            Object previous = map.put(entry.getKey(), entry.getValue());
            if (previous != null && throwIfDuplicateKeys) {
                throw new IllegalArgumentException("Multiple entries with same key: " + entry.getKey() + "=" + entry.getValue() + " and " + entry.getKey() + "=" + previous);
            }
        }
        return new ArrayImmutableMap(map);
    }
}
