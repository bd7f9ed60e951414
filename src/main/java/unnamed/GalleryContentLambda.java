/*
 * A composable lambda that draws the slideshow by passing itself to
 * SlideshowScreens.SlideshowContent, which reads the public fields from it. Every field therefore
 * has to be assigned before Compose invokes the lambda. The changed flags decide whether the body
 * runs or the group keeps its earlier output.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.media3.exoplayer.ExoPlayer;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Content of the slideshow surface (GalleryComposables.renderGalleryContent), holding the state
 * built there; SlideshowScreens.SlideshowContent draws it.
 */
public final class GalleryContentLambda implements Function2<Composer, Integer, Unit> {
    public MutableState overlayVisible;
    public MutableIntState overlayCounter;
    public SnapshotStateList stack;
    public Map items;
    public PageEntry currentPage;
    public SnapshotStateMap itemStates;
    public int cacheSize;
    public ExoPlayer player;
    public PageHandler pager;
    public SnapshotStateSet loaded;
    public State itemsState;
    public MutableState currentId;
    public Function1 handler;
    public MutableState autoPlay;
    public MutableState effectState;
    public MutableIntState settingsCounter;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The low two bits of changed equal 2 when the caller reports that nothing changed. Only
        // then, and only if the composer allows skipping, is the body skipped and the earlier
        // output kept through skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Passing 0 gives SlideshowContent no change information about its argument, so it
            // judges for itself what changed.
            SlideshowScreens.SlideshowContent(this, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
