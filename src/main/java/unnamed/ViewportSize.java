package unnamed;

/** The viewport a SlideshowState holds in its viewport state (nothing reads its parts yet). */
public final class ViewportSize {
}
