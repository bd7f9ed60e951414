package unnamed;

import java.util.List;

/**
 * One entry of a sequence's playlist: its samples.
 */
public final class PlaylistEntry {
    public List samples;
}
