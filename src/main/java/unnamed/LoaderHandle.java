package unnamed;

/** The loader a SlideshowState holds (nothing reads it yet). */
public final class LoaderHandle {
}
