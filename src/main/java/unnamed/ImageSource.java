package unnamed;

/**
 * A decoded image the viewer shows (GalleryTaskCoroutine2 thumbnail state); AnimatedImageSource is
 * the animated kind, bound to an ImageView by ActionDispatcher2 27.
 */
public interface ImageSource {
}
