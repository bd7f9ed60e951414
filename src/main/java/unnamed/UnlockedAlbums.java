package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The settings gallery content is built with: the folders' source rows by folder key and the
 * albums with their links (null while not loaded), the visibility of new folders, and the names of
 * the categories shown oldest first.
 */
public final class UnlockedAlbums {
    public Map<String, SourceRow> folderSettings;
    public List<TimestampedEntry> albums;
    public List<AlbumLink> albumEntries;
    public boolean defaultVisibilityFlag;
    public Set<String> oldestFirstCategories;
}
