package unnamed;

/**
 * What the gallery load found, as the options sheet reads it (SlideshowOptionsComposable 0): the
 * media permission level, which allows the language button unless it is NONE. MediaGalleryLoader
 * variant 0 builds it with the shown count (PARTIAL only), the count per smart collection, the
 * trashed count, the folders then albums, the album sort and whether every ordered folder is
 * hidden; its last argument is the Kotlin default mask of the fields it leaves out (not read).
 */
public final class GalleryResult {
    public PermissionLevel permissionLevel;
    public Integer shownCount;
    public java.util.Map collectionCounts;
    public int trashedCount;
    public java.util.List entries;
    public String albumSort;
    public boolean allHidden;

    public GalleryResult(PermissionLevel permissionLevel, Integer shownCount, java.util.Map collectionCounts, int trashedCount,
            java.util.List entries, String albumSort, boolean allHidden, int defaults) {
        this.permissionLevel = permissionLevel;
        this.shownCount = shownCount;
        this.collectionCounts = collectionCounts;
        this.trashedCount = trashedCount;
        this.entries = entries;
        this.albumSort = albumSort;
        this.allHidden = allHidden;
    }
}
