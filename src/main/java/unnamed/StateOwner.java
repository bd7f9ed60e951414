package unnamed;

/** A state that shows an image at a zoom level (SlideshowState). */
public interface StateOwner {
    float getZoomLevel();
}
