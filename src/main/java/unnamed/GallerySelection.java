package unnamed;

/** What the gallery content shows: an album, a category, a group, the catalog or a folder. */
public interface GallerySelection {
}
