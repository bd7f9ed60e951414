package unnamed;

/** The elevation ButtonInvoker hands to ButtonLayouts.render; only named, nothing is called on it. */
public interface ElevationSpec {
}
