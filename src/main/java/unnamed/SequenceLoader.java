package unnamed;

import androidx.media3.transformer.EditedMediaItemSequence;

/**
 * One sequence of an export as LoopingSink reads it: the shared state, the sequence's items, the
 * index of the current one, and the position reached, summed over the loops so far.
 */
public final class SequenceLoader {
    public SequenceState state;
    public EditedMediaItemSequence sources;
    public int currentIndex;
    public long positionUs;
}
