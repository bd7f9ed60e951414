package unnamed;

/**
 * A media item dated for the on-this-day pick: the year it was taken in and how many days it lies
 * from that year's anniversary of today.
 */
public final class DatedEntry {
    public final int year;
    public final MediaItem item;
    public final int daysOff;

    public DatedEntry(int year, MediaItem item, int daysOff) {
        this.year = year;
        this.item = item;
        this.daysOff = daysOff;
    }
}
