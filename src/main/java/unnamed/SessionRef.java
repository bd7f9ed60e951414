package unnamed;

/** An entry of the input-session manager's session list (ActionDispatcher2 7). */
public interface SessionRef {
}
