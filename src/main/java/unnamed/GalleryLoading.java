package unnamed;

/** Gallery content while what it is built from is not loaded yet. */
public final class GalleryLoading {
    public static final GalleryLoading INSTANCE = new GalleryLoading();
}
