/*
 * Mutable holder for a slideshow's Compose states, effects, coroutine jobs and current page. The
 * accessors unwrap the current value of individual MutableState fields by casting. Each of those
 * states must therefore be assigned and hold the expected type before its accessor is called.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.compose.ui.layout.LayoutInfo;
import kotlinx.coroutines.Job;

public final class SlideshowState implements StateOwner {

    public MutableState errorState;
    public MutableState alphaState;
    public SnapshotStateSet pager;
    public PreloadEffect adjacentDecoder;
    public TransitionEffect transitionRunner;
    public LoaderHandle loader;
    public PageChangeEffect timer;
    public MutableState playingState;
    public MutableState zoomState;
    public PageEntry currentPage;
    public MutableState viewportState;
    public MonotonicFrameClock clock;
    public MutableState transformState;
    public MutableState controlsState;
    public MutableState overlayState;
    public MutableState captionState;
    public MutableState progressState;
    /**
     * A plain flag that no accessor here reads or sets.
     */
    public boolean initialized;
    public MutableState offsetState;
    public LayoutInfo layoutInfo;
    public MutableState scaleState;
    public MutableState rotationState;
    public ResultMapper onPageChanged;
    public Job loadJob;
    public Job preloadJob;
    public Job timerJob;
    public Animatable offsetAnimation;
    /**
     * A plain timestamp field that nothing here updates.
     */
    public long lastChangeTime;

    @Override // unnamed.StateOwner
    public final float getZoomLevel() {
        // Returns the level held by the ZoomValue currently in zoomState.
        return ((ZoomValue) this.zoomState.getValue()).level;
    }

    public final ImageTransform getTransform() {
        return (ImageTransform) this.transformState.getValue();
    }

    public final boolean isPlaying() {
        // Unboxes the Boolean directly, so a null value in playingState throws.
        return (Boolean) this.playingState.getValue();
    }

    public final PageEntry getReadyPage() {
        PageEntry page = this.currentPage;
        // Returns the page only when it exists and reports ready, and null otherwise, so callers
        // need no separate readiness check.
        if (page == null || !page.isReady()) {
            return null;
        }
        return page;
    }

    public final ViewportSize getViewport() {
        return (ViewportSize) this.viewportState.getValue();
    }
}
