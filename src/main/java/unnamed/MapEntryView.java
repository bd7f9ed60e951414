/*
 * A Map.Entry for one key of an IndexedMap. It caches the key's slot index and looks the key up
 * again whenever that index has gone stale. When the map has a delegate Map, reads and writes go
 * straight to the delegate.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntryView extends EntryBase {
    public Object key;
    public IndexedMap map;
    public int index;

    public MapEntryView() {
        super(0);
    }

    public final void refreshIndex() {
        // The cached index is kept only while it is in range and still holds the same key;
        // otherwise indexOf looks the key up again, and -1 means the key is absent.
        if (this.index == -1 || this.index >= this.map.size() || !Intrinsics.areEqual(this.key, this.map.keyAt(this.index))) {
            this.index = this.map.indexOf(this.key);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        Map oldData = this.map.delegate();
        if (oldData != null) {
            return oldData.get(this.key);
        }
        refreshIndex();
        return this.index == -1 ? null : this.map.valueAt(this.index);
    }

    @Override
    public final Object setValue(Object newValue) {
        Map oldData = this.map.delegate();
        if (oldData != null) {
            return oldData.put(this.key, newValue);
        }
        refreshIndex();
        if (this.index == -1) {
            // If the key is no longer present, setValue inserts it again and returns null as the
            // old value.
            this.map.put(this.key, newValue);
            return null;
        }
        Object oldValue = this.map.valueAt(this.index);
        Object[] values = this.map.values;
        Objects.requireNonNull(values);
        values[this.index] = newValue;
        return oldValue;
    }
}
