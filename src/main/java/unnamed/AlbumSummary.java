package unnamed;

/**
 * An album's row in the source details (GalleryScreenLambda kind 2): the album and the counts of
 * its items (stats). The title is the album's name.
 */
public final class AlbumSummary {
    public final TimestampedEntry album;
    public final StorageStats stats;

    public AlbumSummary(TimestampedEntry album, StorageStats stats) {
        this.album = album;
        this.stats = stats;
    }

    public final String title() {
        return album.name;
    }
}
