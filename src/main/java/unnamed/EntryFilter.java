package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Filter of ArrangementKind.selectByYear (kind 1 for the first tier, kind 0 for the fallback; the
 * same rule): keeps items that are neither trashed nor excluded and that skip does not reject.
 */
public final class EntryFilter implements Function1<Object, Boolean> {
    public final byte kind;
    public Function1 skip;

    public EntryFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(Object obj) {
        MediaItem item = (MediaItem) obj;
        return !item.isTrashed && !item.isExcluded && !(Boolean) skip.invoke(item);
    }
}
