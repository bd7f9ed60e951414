package unnamed;

/** The transform a SlideshowState holds in its transform state (nothing reads its parts yet). */
public final class ImageTransform {
}
