package unnamed;

/** The header RenderCall hands to Checks.render; only named there, nothing is called on it. */
public interface Header {
}
