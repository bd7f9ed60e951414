package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the sequences of one export share: whether they loop, the playlist (read under lock),
 * how many sequences are still active and the furthest position reached (under stateLock), and
 * the listeners told when that position moves.
 */
public final class SequenceState {
    public boolean looping;
    public final Object lock = new Object();
    public Playlist playlist;
    public final Object stateLock = new Object();
    public int activeCount;
    public long maxPositionUs;
    public List listeners = new ArrayList();

    /** The playlist: its PlaylistEntry items in order. */
    public static final class Playlist {
        public ArrayList items = new ArrayList();
    }

    /** Told when the furthest position of the sequences moves. */
    public interface Listener {
    }
}
