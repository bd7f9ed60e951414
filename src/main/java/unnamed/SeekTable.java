package unnamed;

import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * Parallel lists of seek times and byte positions, up to endPosition (the project's copy of
 * Media3's IndexSeekMap, whose lists are private).
 */
public final class SeekTable {
    public final LongArray times = new LongArray();
    public final LongArray positions = new LongArray();
    public long endPosition;

    public boolean isSeekable() {
        return times.size() > 0;
    }

    /** The table point at or before time, and the next one when time falls between two. */
    public SeekMap.SeekPoints getSeekPoints(long time) {
        if (times.size() == 0) {
            return new SeekMap.SeekPoints(SeekPoint.START);
        }
        int index = Util.binarySearchFloor(times, time, true, true);
        SeekPoint left = new SeekPoint(times.get(index), positions.get(index));
        if (left.timeUs == time || index == times.size() - 1) {
            return new SeekMap.SeekPoints(left);
        }
        return new SeekMap.SeekPoints(left, new SeekPoint(times.get(index + 1), positions.get(index + 1)));
    }
}
