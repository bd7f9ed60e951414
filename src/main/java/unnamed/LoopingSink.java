/*
 * Passes media item change events on to the next listener, first updating shared sequence timing
 * when the sequence loops. The reported duration is added to the owner's running offset, and the
 * sequence maximum is raised when that offset passes it or no items remain active.
 */
package unnamed;

import java.util.ArrayList;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.Format;
import androidx.media3.transformer.EditedMediaItem;
import unnamed.SequenceState.Listener;

public final class LoopingSink implements MediaItemChangeListener {
    public DelegateSink next;

    public SequenceLoader owner;
    public int loopCount;

    @Override
    public final void onMediaItemChanged(EditedMediaItem chunk, long positionUs, Format info, boolean durationUs) {
        SequenceLoader owner = this.owner;
        int loopCount = this.loopCount;
        MediaItemChangeListener next = this.next;
        SequenceState state = owner.state;
        if (state.looping) {
            boolean skipOneLoop;
            synchronized (state.lock) {
                ArrayList items = owner.state.playlist.items;
                int currentIndex = owner.currentIndex;
                int sampleCount = ((PlaylistEntry) items.get(currentIndex)).samples.size();
                // The update is skipped only when the current playlist entry holds more than one
                // sample and loopCount is 2.
                skipOneLoop = sampleCount > 1 && loopCount == 2;
            }

            if (!skipOneLoop) {
                owner.sources.editedMediaItems.get(owner.currentIndex).getClass();

                Assertions.checkState(positionUs != -9223372036854775807L, "MediaItem duration required for sequence looping could not be extracted.");

                owner.positionUs += positionUs;

                // stateLock is separate from the lock taken above, and the two are taken one after
                // the other, never nested.
                synchronized (owner.state.stateLock) {
                    if (durationUs) {
                        owner.state.activeCount--;
                    }

                    SequenceState state1 = owner.state;
                    boolean noneActive = state1.activeCount == 0;
                    // Example: an offset that grows from 3000000 to 8000000 against a maximum of
                    // 5000000 raises the maximum to 8000000. Once activeCount hits zero the branch
                    // runs even for a smaller offset, and Math.max keeps the maximum from
                    // dropping.
                    boolean advanced = owner.positionUs > state1.maxPositionUs || noneActive;
                    if (advanced) {
                        state1.maxPositionUs = Math.max(owner.positionUs, state1.maxPositionUs);


                        for (int index = 0; index < owner.state.listeners.size(); ++index) {
                            ((Listener) owner.state.listeners.get(index)).getClass();
                        }
                    }

                }
            }
        }
        // Reached after any update and also when looping is off.
        next.onMediaItemChanged(chunk, positionUs, info, durationUs);
    }
}
