package unnamed;

/** The typography ContentWrapper hands to ThemeRenderer.render; only named, nothing is called on it. */
public interface DoubleSize {
}
