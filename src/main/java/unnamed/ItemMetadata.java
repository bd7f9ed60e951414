package unnamed;

/**
 * What MediaItemHelper.loadMetadata reads from one item: its displayed size, duration (ms, 0 for
 * images), capture time (ms, null when unknown), capture offset (minutes, null when unknown),
 * whether it has a gain map, and a JPEG thumbnail (null when none could be made).
 */
public final class ItemMetadata {
    public final int width;
    public final int height;
    public final long duration;
    public final Long dateTaken;
    public final Integer offsetMinutes;
    public final boolean hasGainmap;
    public final byte[] thumbnail;

    public ItemMetadata(int width, int height, long duration, Long dateTaken, Integer offsetMinutes, boolean hasGainmap, byte[] thumbnail) {
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.dateTaken = dateTaken;
        this.offsetMinutes = offsetMinutes;
        this.hasGainmap = hasGainmap;
        this.thumbnail = thumbnail;
    }
}
