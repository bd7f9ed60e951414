package unnamed;

import java.util.List;

/** Receives the entries of an EntrySource (ActionDispatcher2 25). */
public final class EntryTarget {
    public List entries;
}
