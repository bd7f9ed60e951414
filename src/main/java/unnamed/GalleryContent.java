package unnamed;

import java.util.List;

/**
 * Gallery content to show: the selected items as a timeline (plain and grouped), their order, the
 * folders they come from with the first folder's visibility, whether a cover is set, how many items
 * there are and the title (an album's name).
 */
public final class GalleryContent {
    public DateGroups timeline;
    public DateGroups groupedTimeline;
    public SortOrder sortOrder;
    public List folders;
    public PhotoVisibility visibility;
    public boolean hasCover;
    public int itemCount;
    public String title;
}
