package unnamed;

import java.util.List;

/** The catalog: its items and its groups, in sections. */
public final class CatalogSlice {
    public List<GroupSection> groups;
    public List<MediaItem> items;
}
