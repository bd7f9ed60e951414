/*
 * Plain holder grouping a media Format with a timestamp, a list of entries and a type byte.
 */
package unnamed;

import androidx.media3.common.Format;
import java.util.List;

public final class TrackGroupInfo {
    public Format format;
    public long timestamp;
    public List entries;
    public byte type;
}
