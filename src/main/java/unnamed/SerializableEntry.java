/*
 * A read-only map entry whose key and value sit in public fields; setValue always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableEntry extends EntryBase implements Serializable {
    public Object key;
    public Object value;

    @Override
    public final Object getKey() { return key; }

    @Override
    public final Object getValue() { return value; }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException();
    }

    public SerializableEntry() {
        super(0);
    }
}
