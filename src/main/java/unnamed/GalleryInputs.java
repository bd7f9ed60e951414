package unnamed;

import java.util.List;
import java.util.Map;

/**
 * What ContentLoadFunction builds gallery content from: the media (null while not loaded), the
 * catalog, the settings, the selection, the items whose folders the screenshots category lists,
 * and each item's offset from UTC in minutes by id (OffsetLookup).
 */
public final class GalleryInputs {
    public MediaLibrary library;
    public CatalogSlice catalog;
    public UnlockedAlbums settings;
    public GallerySelection selection;
    public List<MediaItem> folderSourceItems;
    public Map<Long, Integer> offsets;
}
