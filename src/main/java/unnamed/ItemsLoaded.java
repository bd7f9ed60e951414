package unnamed;

import java.util.ArrayList;

/** The action went through for these items. */
public final class ItemsLoaded extends ItemsResult {
    public final ArrayList items;

    public ItemsLoaded(ArrayList items) {
        this.items = items;
    }
}
