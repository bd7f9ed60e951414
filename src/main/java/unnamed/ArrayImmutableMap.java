/*
 * Wraps a LinkedHashMap as an ImmutableMapBase. get and size read the map directly. The entry, key
 * and value views are Guava immutable copies, made in insertion order whenever the base asks for
 * them.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.LinkedHashMap;

/**
 * The ImmutableMapBase ImmutableMapBuilder builds: its entries in insertion order.
 */
public final class ArrayImmutableMap extends ImmutableMapBase {
    /**
     * The map is kept as passed in, not copied. get and size see it as it is now, while a view
     * reflects it as it was when that view was created.
     */
    private final LinkedHashMap map;

    public ArrayImmutableMap(LinkedHashMap map) {
        this.map = map;
    }

    @Override
    public ImmutableSet createEntrySet() {
        return ImmutableSet.copyOf(this.map.entrySet());
    }

    @Override
    public ImmutableSet createKeySet() {
        return ImmutableSet.copyOf(this.map.keySet());
    }

    @Override
    public ImmutableCollection createValues() {
        return ImmutableList.copyOf(this.map.values());
    }

    @Override
    public Object get(Object key) {
        return this.map.get(key);
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
