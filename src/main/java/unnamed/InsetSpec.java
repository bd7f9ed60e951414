package unnamed;

/** The insets ButtonInvoker hands to ButtonLayouts.render; only named, nothing is called on it. */
public interface InsetSpec {
}
