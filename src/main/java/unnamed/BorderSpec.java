package unnamed;

/** The border ButtonInvoker hands to ButtonLayouts.render; only named, nothing is called on it. */
public interface BorderSpec {
}
