package unnamed;

/** The gradients ContentWrapper hands to ThemeRenderer.render; only named, nothing is called on it. */
public interface GradientSet {
}
