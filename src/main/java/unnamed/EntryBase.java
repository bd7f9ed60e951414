package unnamed;

import java.util.Map;

/** Base of the map entries (SerializableEntry); the int is the subclass's kind and is not kept. */
public abstract class EntryBase implements Map.Entry {
    public EntryBase(int kind) {
    }
}
