package unnamed;

import java.util.List;

/** The action failed for these items. */
public final class ItemsError extends ItemsResult {
    public final java.util.List items;

    public ItemsError(List items) {
        this.items = items;
    }
}
