/*
 * Indexes one track's samples by time, using parallel arrays of duration, size, timestamp and
 * flags per sample. Two lookups find the sample at or before, or at or after, a given time. When
 * timestamps are out of order, they binary-search through sortedIndices instead of timesUs. Both
 * return an index into the sample arrays, or -1.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.mp4.Track;

public final class SampleIndex {
    public final Track source;
    public final int trackType;
    public final long[] durationsUs;
    public final int[] sampleSizes;
    public final long[] timesUs;
    public final boolean timesAreSorted;
    public final int[] flags;
    public final int[] sortedIndices;
    public final long totalDurationUs;
    public final int defaultIndex;

    public SampleIndex(Track source, long[] durationsUs, int[] sampleSizes, int trackType,
                       long[] timesUs, int[] flags, int[] sortedIndices, boolean timesAreSorted,
                       long totalDurationUs, int defaultIndex) {
        // Sizes, durations and flags must each match timesUs in length; sortedIndices is not
        // checked.
        Assertions.checkArgument(sampleSizes.length == timesUs.length);
        Assertions.checkArgument(durationsUs.length == timesUs.length);
        Assertions.checkArgument(flags.length == timesUs.length);


        this.source = source;
        this.durationsUs = durationsUs;

        this.sampleSizes = sampleSizes;
        this.trackType = trackType;
        this.timesUs = timesUs;
        this.flags = flags;
        this.sortedIndices = sortedIndices;
        this.timesAreSorted = timesAreSorted;

        this.totalDurationUs = totalDurationUs;
        this.defaultIndex = defaultIndex;

        // Sets bit 0x20000000 on the last sample's flags. The array is kept by reference, so the
        // caller's array changes too, and an empty array is left as is.
        if (flags.length > 0) {
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    public final int findIndexAtOrBefore(long timeUs) {
        long[] timesUs = this.timesUs;
        if (timesUs.length > 0) {
            if (timesAreSorted) {
                return Util.binarySearchFloor(timesUs, timeUs, true, false);
            }

            // Unsorted case: sortedIndices must list every sample in ascending time order. The
            // search finds the last position whose time is at most timeUs.
            int[] sortedIndices = this.sortedIndices;

            int low = 0;
            int high = sortedIndices.length - 1;
            int bestIdx = -1;

            while (low <= high) {
                // Computed this way so that low + high can never overflow int.
                int mid = low + (high - low) / 2;
                if (timesUs[sortedIndices[mid]] <= timeUs) {

                    bestIdx = mid;
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }


            if (bestIdx == -1) return -1;


            long bestTime = timesUs[sortedIndices[bestIdx]];

            // An exact hit steps back to the first equal time. With times {0, 10, 10, 20}, a query
            // of 10 gives the first 10, while a query of 15 stays on the second 10.
            if (bestTime == timeUs) {
                while (bestIdx > 0 && timesUs[sortedIndices[bestIdx - 1]] == bestTime) {
                    bestIdx--;
                }
            }

            return sortedIndices[bestIdx];
        }
        return -1;
    }

    public final int findIndexAtOrAfter(long timeUs) {
        long[] timesUs = this.timesUs;
        if (timesUs.length > 0) {
            if (timesAreSorted) {
                int index = Util.binarySearchCeil(timesUs, timeUs, true, false);
                // binarySearchCeil returns the array length when every time is below timeUs, and
                // that is mapped to -1.
                return index == timesUs.length ? -1 : index;
            }

            int[] sortedIndices = this.sortedIndices;
            int low = 0;
            int high = sortedIndices.length - 1;
            int bestIdx = -1;

            while (low <= high) {
                int mid = low + (high - low) / 2;
                if (timesUs[sortedIndices[mid]] >= timeUs) {
                    bestIdx = mid;
                    high = mid - 1;
                } else {
                    low = mid + 1;
                }
            }

            if (bestIdx == -1) return -1;

            long bestTime = timesUs[sortedIndices[bestIdx]];

            // Mirror of the floor case: an exact hit moves forward to the last equal time, and a
            // query above every time leaves bestIdx at -1.
            if (bestTime == timeUs) {
                while (bestIdx < sortedIndices.length - 1 && timesUs[sortedIndices[bestIdx + 1]] == bestTime) {
                    bestIdx++;
                }
            }

            return sortedIndices[bestIdx];
        }
        return -1;
    }
}
