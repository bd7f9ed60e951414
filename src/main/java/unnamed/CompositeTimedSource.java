/*
 * Combines several SequenceableLoaders into one, each paired with a list of int track kinds.
 * Loading state and next load position are aggregated over every child, with Long.MIN_VALUE as the
 * end-of-source marker. continueLoading keeps advancing the children that lag furthest or sit
 * behind playback until none progresses. The buffered position prefers children whose list holds
 * 1, 2 or 4, and remembers the last such value in cachedTimeUs.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.source.SequenceableLoader;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList.Builder;

public final class CompositeTimedSource implements SequenceableLoader {

    public final ImmutableList sources;
    /**
     * Starts at Long.MIN_VALUE + 1, which means no value is cached yet.
     */
    public long cachedTimeUs;
    
    public CompositeTimedSource(final List list, final List list2) {
        final Builder builder = ImmutableList.builder();
        // Both lists must be the same size or IllegalArgumentException is thrown; entry i pairs
        // loader i with a copy of list i.
        Assertions.checkArgument(list.size() == list2.size());
        for (int i = 0; i < list.size(); ++i) {
            final SequenceableLoader timedSource = (SequenceableLoader) list.get(i);
            final List list3 = (List) list2.get(i);
            final SourceEntry sourceEntry = new SourceEntry();
            sourceEntry.source = timedSource;
            sourceEntry.channelMask = ImmutableList.copyOf(list3);
            // Orders the entry's field writes before the entry is published in the list.
            VarHandle.storeStoreFence();
            builder.add(sourceEntry);
        }
        this.sources = builder.build();
        this.cachedTimeUs = -9223372036854775807L;
    }

    @Override
    public final boolean isLoading() {
        for (int i = 0; i < this.sources.size(); ++i) {
            if (((SourceEntry) this.sources.get(i)).source.isLoading()) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final long getNextLoadPositionUs() {
        long min = Long.MAX_VALUE;
        for (int i = 0; i < this.sources.size(); ++i) {
            final long nextTimeUs = ((SourceEntry) this.sources.get(i)).source.getNextLoadPositionUs();
            if (nextTimeUs != Long.MIN_VALUE) {
                min = Math.min(min, nextTimeUs);
            }
        }
        // No child reported a real position, which includes an empty list, so the whole is at end
        // of source.
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }
    
    @Override
    public final boolean continueLoading(final LoadingInfo referenceKey) {
        boolean b = false;
        while (true) {
            final long nextTimeUs = this.getNextLoadPositionUs();
            if (nextTimeUs == Long.MIN_VALUE) {
                break;
            }
            boolean b2 = false;
            for (int i = 0; i < this.sources.size(); ++i) {
                final long nextTimeUs2 = ((SourceEntry) this.sources.get(i)).source.getNextLoadPositionUs();
                boolean b3 = false;
                Label_0067: {
                    if (nextTimeUs2 != Long.MIN_VALUE) {
                        final long startTime = referenceKey.playbackPositionUs;
                        if (nextTimeUs2 <= startTime) {
                            b3 = true;
                            break Label_0067;
                        }
                    }
                    b3 = false;
                }
                // A child is loaded if it sits at the overall minimum, or at or before the
                // playback position. For example, with children at 100, 200 and end of source and
                // playback at 150, only the first child is called.
                if (nextTimeUs2 == nextTimeUs || b3) {
                    b2 |= ((SourceEntry) this.sources.get(i)).source.continueLoading(referenceKey);
                }
            }
            b |= b2;
            // The loop repeats while any child made progress, because progress can move the
            // minimum.
            if (!b2) {
                break;
            }
        }
        return b;
    }
    
    @Override
    public final long getBufferedPositionUs() {
        long earliest = Long.MAX_VALUE;
        long min = Long.MAX_VALUE;
        for (int i = 0; i < this.sources.size(); ++i) {
            final SourceEntry sourceEntry = (SourceEntry) this.sources.get(i);
            final long readDiscontinuityUs = sourceEntry.source.getBufferedPositionUs();
            final ImmutableList channelMask = sourceEntry.channelMask;
            if ((channelMask.contains(1) || channelMask.contains(2) || channelMask.contains(4)) && readDiscontinuityUs != Long.MIN_VALUE) {
                earliest = Math.min(earliest, readDiscontinuityUs);
            }
            if (readDiscontinuityUs != Long.MIN_VALUE) {
                min = Math.min(min, readDiscontinuityUs);
            }
        }
        // Example: children buffered to 500 (list holding 2) and 300 (list without 1, 2 or 4) give
        // 500, which is also cached. If only the 300 child is active, the cached 500 is returned
        // if set, otherwise 300.
        if (earliest != Long.MAX_VALUE) {
            this.cachedTimeUs = earliest;
            return earliest;
        }
        if (min != Long.MAX_VALUE) {
            final long cachedTimeUs = this.cachedTimeUs;
            if (cachedTimeUs != -9223372036854775807L) {
                return cachedTimeUs;
            }
            return min;
        }
        else {
            return Long.MIN_VALUE;
        }
    }
    
    @Override
    public final void reevaluateBuffer(final long n) {
        for (int i = 0; i < this.sources.size(); ++i) {
            ((SourceEntry) this.sources.get(i)).seekToUs(n);
        }
    }
}
