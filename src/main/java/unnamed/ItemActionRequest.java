package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * A request to open media from a list: the ids of the list, the id to open, the session the
 * request belongs to (null when none), the title shown with it, the callback that receives the
 * result, and the caller's flags.
 */
public final class ItemActionRequest {
    public final List ids;
    public final long id;
    public final Long sessionId;
    public final String title;
    public final Function1 callback;
    public final int flags;

    public ItemActionRequest(List ids, long id, Long sessionId, String title, Function1 callback, int flags) {
        this.ids = ids;
        this.id = id;
        this.sessionId = sessionId;
        this.title = title;
        this.callback = callback;
        this.flags = flags;
    }
}
