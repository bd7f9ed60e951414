package unnamed;

import java.util.List;

/** One group of the catalog: its id and items. */
public final class ItemGroup {
    public int id;
    public List<MediaItem> items;
}
