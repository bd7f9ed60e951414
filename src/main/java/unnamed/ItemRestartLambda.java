package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Restart block of GalleryComposables.drawAsyncImage: its recompose scope runs it to call the
 * composable again with the arguments of the last call.
 */
public final class ItemRestartLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public PageEntry page;
    public MediaItem item;
    public Preview preview;
    public int alpha;
    public ExoPlayer player;

    public ItemRestartLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        GalleryComposables.drawAsyncImage(this.page, this.item, this.preview, this.alpha, this.player, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
