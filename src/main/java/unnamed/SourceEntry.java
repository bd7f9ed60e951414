package unnamed;

import androidx.media3.exoplayer.source.SequenceableLoader;
import com.google.common.collect.ImmutableList;

/**
 * One loader of a CompositeTimedSource with the track types (channel masks) it loads.
 */
public final class SourceEntry {
    public SequenceableLoader source;
    public ImmutableList channelMask;

    public final void seekToUs(long positionUs) {
        this.source.reevaluateBuffer(positionUs);
    }
}
