package unnamed;

/** Counts shown by a settings or album row (GalleryScreenLambda kinds 4 and 2): the items held. */
public final class StorageStats {
    public final int itemCount;

    public StorageStats(int itemCount) {
        this.itemCount = itemCount;
    }

    public final int count() {
        return itemCount;
    }
}
