package unnamed;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/** The values CaseLambda kind 2 sets: h value, i trace, c layout, d scope, e/f from the node, g the keyboard controller. Only the members CaseLambda kind 2 uses; nothing in the build constructs that kind yet. */
public final class FieldTarget {
    public Object h;
    public Object i;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public SoftwareKeyboardController g;
}
