package unnamed;

import android.view.inputmethod.InputConnection;

/** A text-input session: the input connection it holds until closed (ActionDispatcher2 7). */
public final class InputSessionImpl implements InputSessionHandle, SessionRef {
    public InputConnection connection;
}
