package unnamed;

/** The category being shown (favourites, videos, screenshots). */
public final class CategorySelection implements GallerySelection {
    public MediaCategory category;
}
