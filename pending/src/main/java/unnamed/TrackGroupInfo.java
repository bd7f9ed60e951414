package unnamed;

import java.util.List;

/**
 * Plain holder with public fields. Nothing here validates them.
 */
public final class TrackGroupInfo {
    public StreamFormat format;
    public long timestamp;
    public List entries;
    public byte type;
}
