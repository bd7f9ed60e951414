package unnamed;

/**
 * Timeline state once media are loaded: the photo layouts by day and by month, the count of
 * items shown under partial permission (null otherwise), whether any non-trashed item exists, and
 * the number of folders those items fall in when no photo is shown.
 */
public final class SearchOutcome {
    public DateGroups combinedLayout;
    public DateGroups photosLayout;
    public Integer unfinishedCount;
    public boolean hasItems;
    public int sectionCount;
}
