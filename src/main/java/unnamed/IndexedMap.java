package unnamed;

import java.util.Arrays;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Map over parallel key and value arrays, found by position (the map MapEntryView views). When
 * delegate() is not null, that Map holds the data instead of the arrays.
 */
public class IndexedMap {
    public Object[] keys = new Object[0];
    public Object[] values = new Object[0];
    public Map delegate;
    private int size;

    public Map delegate() {
        return this.delegate;
    }

    public int size() {
        return this.delegate != null ? this.delegate.size() : this.size;
    }

    public Object keyAt(int index) {
        return this.keys[index];
    }

    public Object valueAt(int index) {
        return this.values[index];
    }

    /** The position of key, or -1 when it is absent. */
    public int indexOf(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (Intrinsics.areEqual(key, this.keys[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Sets the value of key, appending it when absent; returns the previous value or null. */
    public Object put(Object key, Object value) {
        if (this.delegate != null) {
            return this.delegate.put(key, value);
        }
        int index = indexOf(key);
        if (index != -1) {
            Object old = this.values[index];
            this.values[index] = value;
            return old;
        }
        if (this.size == this.keys.length) {
            int capacity = Math.max(4, this.size * 2);
            this.keys = Arrays.copyOf(this.keys, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        this.keys[this.size] = key;
        this.values[this.size] = value;
        this.size++;
        return null;
    }
}
