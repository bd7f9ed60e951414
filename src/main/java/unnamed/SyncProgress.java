package unnamed;

/** Progress of a sync: done of total items (GalleryScreenLambda kind 1). */
public final class SyncProgress {
    public final int done;
    public final int total;

    public SyncProgress(int done, int total) {
        this.done = done;
        this.total = total;
    }
}
