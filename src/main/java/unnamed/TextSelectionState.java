package unnamed;

import androidx.compose.foundation.text.input.TextFieldState;

/**
 * A text field state with a selection from start to end and a flag, restored by ByteDispatcher
 * kind 27 from the saved list [start, end, active, saved text field state].
 */
public final class TextSelectionState {
    public final TextFieldState state;
    public final int start;
    public final int end;
    public final boolean active;

    public TextSelectionState(TextFieldState state, int start, int end, boolean active) {
        this.state = state;
        this.start = start;
        this.end = end;
        this.active = active;
    }
}
