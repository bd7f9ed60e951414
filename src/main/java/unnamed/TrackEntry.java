package unnamed;

/**
 * What the default TimelineAdapter kind saves and restores; adapter is that Saver. flag is not
 * saved and comes back false (mask bit 64 = flag left at its default).
 */
public final class TrackEntry {
    public static final TimelineAdapter adapter = new TimelineAdapter((byte) 0);

    public final int id;
    public final String name;
    public final String language;
    public final long start;
    public final long end;
    public final long duration;
    public final boolean flag;

    public TrackEntry(int id, String name, String language, long start, long end, long duration, boolean flag, int mask) {
        this.id = id;
        this.name = name;
        this.language = language;
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.flag = (mask & 64) != 0 ? false : flag;
    }
}
