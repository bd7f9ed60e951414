package unnamed;

/** A zoom as SlideshowState holds it in its zoom state: the level. */
public final class ZoomValue {
    public float level;
}
