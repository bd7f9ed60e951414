/*
 * An unmodifiable Map base that keeps lazily built key, value and entry views in transient caches,
 * filled by subclass hooks on first use. Every mutating Map method throws
 * UnsupportedOperationException. equals, hashCode and toString all work from the views, and copyOf
 * either reuses an existing instance or copies the source map's entries through an
 * ImmutableMapBuilder.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public abstract class ImmutableMapBase implements Map, Serializable {
    public transient ImmutableSet entrySetCache;
    public transient ImmutableSet keySetCache;
    public transient ImmutableCollection valuesCache;

    /**
     * The source map is returned unchanged only when it is already an ImmutableMapBase, is not a
     * SortedMap and isPartial() is false. Any other map has its entries copied into a builder
     * presized to the entry count.
     */
    public static ImmutableMapBase copyOf(Map map) {
        if ((map instanceof ImmutableMapBase) && !(map instanceof SortedMap)) {
            ImmutableMapBase immutableMapBase = (ImmutableMapBase) map;
            if (!immutableMapBase.isPartial()) {
                return immutableMapBase;
            }
        }
        Set entries = map.entrySet();
        ImmutableMapBuilder builder = new ImmutableMapBuilder(entries instanceof Collection ? ((Collection) entries).size() : 4);
        builder.putAll(entries);
        return builder.build(true);
    }

    public abstract ImmutableSet createEntrySet();

    public abstract ImmutableSet createKeySet();

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key counts as present only when get returns non-null, so a subclass's get must return
        // null for absent keys.
        return get(obj) != null;
    }

    @Override
    public final boolean containsValue(Object obj) {
        return getValuesView().contains(obj);
    }

    /**
     * This default throws AssertionError, so any subclass that can reach values() or containsValue
     * must override it.
     */
    public ImmutableCollection createValues() {
        throw new AssertionError("should never be called");
    }

    @Override
    public final ImmutableSet entrySet() {
        // The view is created on the first call and reused afterwards. The cache fields are
        // transient, so a deserialized instance rebuilds its views on first use.
        ImmutableSet entries = this.entrySetCache;
        if (entries == null) {
            entries = createEntrySet();
            this.entrySetCache = entries;
        }
        return entries;
    }

    @Override
    public final boolean equals(Object obj) {
        return ResultUtils.mapEquals(obj, this);
    }

    @Override
    public abstract Object get(Object obj);

    /**
     * A stored value is returned when get finds one; otherwise the caller's fallback obj2 is
     * returned.
     */
    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        Object value = get(obj);
        return value != null ? value : obj2;
    }

    public ImmutableCollection getValuesView() {
        ImmutableCollection values = this.valuesCache;
        if (values == null) {
            values = createValues();
            this.valuesCache = values;
        }
        return values;
    }

    @Override
    public final int hashCode() {
        // The hash is computed from the entry set, so it depends only on the entries and not on
        // the subclass.
        return Fractions.setHashCode(entrySet());
    }

    public boolean isPartial() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final ImmutableSet keySet() {
        ImmutableSet keys = this.keySetCache;
        if (keys == null) {
            keys = createKeySet();
            this.keySetCache = keys;
        }
        return keys;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        int size = size();
        ResultUtils.checkNonnegative("size", size);
        // Eight characters are reserved per entry, with the shift done in long and the result
        // capped at 1073741824. For example, a size of 10 gives a capacity of 80, while a huge
        // size cannot overflow int.
        StringBuilder sb = new StringBuilder((int) Math.min(((long) size) << 3, 1073741824L));
        sb.append('{');
        boolean first = true;
        for (Object item : entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // A separator goes before every entry except the first, producing output such as {a=1,
            // b=2}.
            if (!first) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            first = false;
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public Collection values() {
        return getValuesView();
    }
}
