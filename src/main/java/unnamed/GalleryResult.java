package unnamed;

/**
 * What the gallery load found, as the options sheet reads it (SlideshowOptionsComposable 0): the
 * media permission level, which allows the language button unless it is NONE.
 */
public final class GalleryResult {
    public PermissionLevel permissionLevel;
}
