package unnamed;

import java.util.List;

/** Entries to hand on to an EntryTarget (ActionDispatcher2 25). */
public final class EntrySource {
    public final List entries;

    public EntrySource(List entries) {
        this.entries = entries;
    }
}
