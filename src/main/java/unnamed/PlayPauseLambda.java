package unnamed;

import androidx.media3.common.Player;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The video editor's play button: pauses a playing video, else plays it looping inside the trim
 * range (from its start when the position is outside it).
 */
public final class PlayPauseLambda implements Function0 {
    private final LoopRange trimRange;
    private final Player player;
    private final PlaybackController controller;

    public PlayPauseLambda(LoopRange trimRange, Player player, PlaybackController controller) {
        this.trimRange = trimRange;
        this.player = player;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        if (player.isPlaying()) {
            player.pause();
            controller.looping.setValue(false);
        } else {
            long position = player.getCurrentPosition();
            if (position < trimRange.start || position >= trimRange.end) {
                player.seekTo(trimRange.start);
            }
            controller.loopRange.setValue(trimRange);
            controller.looping.setValue(true);
            player.play();
        }
        return Unit.INSTANCE;
    }
}
