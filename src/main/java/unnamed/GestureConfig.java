package unnamed;

/** The touch slop (px) the grid's gestures use. */
public final class GestureConfig {
    public final float touchSlop;

    public GestureConfig(float touchSlop) {
        this.touchSlop = touchSlop;
    }
}
