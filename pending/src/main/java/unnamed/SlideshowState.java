package unnamed;

import kotlinx.coroutines.Job;

/**
 * Slideshow state. Each getter reads the current value of its state object.
 */
public final class SlideshowState implements StateOwner {

    public ParcelableMutableState errorState;
    public ParcelableMutableState alphaState;
    public PagerController pager;
    public AdjacentDecoder adjacentDecoder;
    public TransitionRunner transitionRunner;
    public LoaderHandle loader;
    public PlaybackTimer timer;
    public ParcelableMutableState playingState;
    public ParcelableMutableState zoomState;
    public PageEntry currentPage;
    public ParcelableMutableState viewportState;
    public AnimationClock clock;
    public ParcelableMutableState transformState;
    public ParcelableMutableState controlsState;
    public ParcelableMutableState overlayState;
    public ParcelableMutableState captionState;
    public ParcelableMutableState progressState;
    public boolean initialized;
    public ParcelableMutableState offsetState;
    public LayoutInfo layoutInfo;
    public ParcelableMutableState scaleState;
    public ParcelableMutableState rotationState;
    public ResultMapper onPageChanged;
    public Job loadJob;
    public Job preloadJob;
    public Job timerJob;
    public OffsetAnimation offsetAnimation;
    public long lastChangeTime;

    @Override // unnamed.StateOwner
    public final float getZoomLevel() {
        return ((ZoomValue) this.zoomState.getValue()).level;
    }

    public final ImageTransform getTransform() {
        return (ImageTransform) this.transformState.getValue();
    }

    public final boolean isPlaying() {
        // Unboxing throws if playingState holds null.
        return (Boolean) this.playingState.getValue();
    }

    /**
     * Returns null both when there is no page and when the page is not ready yet, so callers
     * cannot tell the two apart.
     */
    public final PageEntry getReadyPage() {
        PageEntry page = this.currentPage;
        if (page == null || !page.isReady()) {
            return null;
        }
        return page;
    }

    public final ViewportSize getViewport() {
        return (ViewportSize) this.viewportState.getValue();
    }
}
