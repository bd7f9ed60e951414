package unnamed;

import java.util.List;

/** What TimelineAdapter kind 15 saves and restores: an id with its start and end TrackEntry lists. */
public final class SpanGroup {
    public final List starts;
    public final List ends;
    public final int id;

    public SpanGroup(List starts, List ends, int id) {
        this.starts = starts;
        this.ends = ends;
        this.id = id;
    }
}
