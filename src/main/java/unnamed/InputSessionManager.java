package unnamed;

import androidx.compose.runtime.collection.MutableVector;

/**
 * The open text-input sessions and the controller that stops input once none is left
 * (ActionDispatcher2 7 closes one).
 */
public final class InputSessionManager {
    public final MutableVector sessions;
    public final Controller controller;

    public InputSessionManager(MutableVector sessions, Controller controller) {
        this.sessions = sessions;
        this.controller = controller;
    }

    /** Stops text input. */
    public interface Controller {
        void stop();
    }
}
