package unnamed;

/** Gallery content with nothing to show: the album or group is gone, or the folder is empty or hidden. */
public final class GalleryEmpty {
    public static final GalleryEmpty INSTANCE = new GalleryEmpty();
}
