package unnamed;

/** The typography ButtonInvoker hands to ButtonLayouts.render; only named, nothing is called on it. */
public interface TypographySet {
}
