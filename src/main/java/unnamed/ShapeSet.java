package unnamed;

/** The shapes ButtonInvoker and ContentWrapper hand to their composables; only named, nothing is called on it. */
public interface ShapeSet {
}
