package unnamed;

import androidx.compose.runtime.MutableState;

/** Holds the state currently observed (ActionDispatcher2 22 replaces it). */
public final class ObservedState {
    public final MutableState state;

    public ObservedState(MutableState state) {
        this.state = state;
    }
}
