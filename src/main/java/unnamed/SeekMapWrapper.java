/*
 * Presents a SeekTable as a SeekSource. Seekability, seek points and end position come from the
 * table, while start time, duration and segment index are kept as plain fields.
 */
package unnamed;

import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap.SeekPoints;

public final class SeekMapWrapper implements SeekSource {
    public SeekTable seekTable;
    public long firstTimeUs;
    public long durationUs;
    public int segmentIndex;

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final long getFirstTimeUs() {
        return firstTimeUs;
    }

    @Override
    public final boolean isSeekable() {
        return seekTable.isSeekable();
    }

    @Override
    public final long getTimeUs(long position) {
        SeekTable table = seekTable;
        LongArray times = table.times;
        // An empty table gives -9223372036854775807, media3's C.TIME_UNSET.
        if (times.size() == 0) return -9223372036854775807L;
        // Finds the last position at or below the given one, clamped to index 0. Example:
        // positions [0, 1000, 5000] with position 3000 give index 1, so times[1] is returned. This
        // assumes positions is sorted and runs parallel to times.
        int index = Util.binarySearchFloor(table.positions, position, true, true);
        return times.get(index);
    }

    @Override
    public final SeekPoints getSeekPoints(long time) {
        return seekTable.getSeekPoints(time);
    }

    @Override
    public final int getSegmentIndex() {
        return segmentIndex;
    }

    @Override
    public final long getEndPosition() {
        return seekTable.endPosition;
    }
}
