package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of MultiEncoder.VideoPlayer: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class VideoPlayerRestart implements Function2<Composer, Integer, Unit> {
    public MediaItem entry;
    public long startPosition;
    public boolean playing;
    public boolean muted;
    public boolean looping;
    public Function0 onEnded;
    public Modifier modifier;
    public int changed;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        MultiEncoder.VideoPlayer(this.entry, this.startPosition, this.playing, this.muted, this.looping, this.onEnded, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
