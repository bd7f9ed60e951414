package unnamed;

import androidx.compose.runtime.MutableFloatState;

/** The cursor's alpha c (CaseLambda kind 11). Only the members CaseLambda kind 11 uses; nothing in the build constructs that kind yet. */
public final class CursorState {
    public MutableFloatState c;
}
