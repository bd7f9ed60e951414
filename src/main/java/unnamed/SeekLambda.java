package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The trim bar's seek (kind 17): (position, dragged) shows the frame at the position; a drag holds
 * the published position back (session.isScrubbing) and shows the dragged one instead.
 */
public final class SeekLambda implements Function2 {
    public final byte kind;
    public Player player;
    public ScrubState session;
    public MutableState scrubPosition;
    public PlaybackController controller;

    public SeekLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object position, Object dragged) {
        long at = (Long) position;
        if ((Boolean) dragged) {
            session.setScrubbing(true);
            scrubPosition.setValue(at);
        }
        player.seekTo(at);
        controller.positionState.update(at);
        return Unit.INSTANCE;
    }
}
