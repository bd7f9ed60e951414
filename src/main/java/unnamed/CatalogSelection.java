package unnamed;

/** The whole catalog being shown. */
public final class CatalogSelection implements GallerySelection {
    public static final CatalogSelection INSTANCE = new CatalogSelection();
}
