package unnamed;

/** A text-input session as the input-session manager hands it out (ActionDispatcher2 7). */
public interface InputSessionHandle {
}
