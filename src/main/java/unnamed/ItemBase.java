package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

/**
 * One track of a track group as a selection candidate (ItemComparator): which renderer, which
 * group and which track in it, and that track's format.
 */
public abstract class ItemBase {
    public final int rendererIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final Format format;

    public ItemBase(int rendererIndex, TrackGroup group, int trackIndex) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.getFormat(trackIndex);
    }

    /** 0 drops the track, 1 allows it as a fallback, 2 for a strict match (CodecSelector). */
    public abstract int getKind();

    /** Whether this track and otherItem may be switched between in one adaptive selection. */
    public abstract boolean isSameItem(ItemBase otherItem);
}
