package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/** The node a ModifierElement creates and updates: the element's callback, enabled flag and state. */
public final class BoundModifierNode extends Modifier.Node {
    public ModifierCallback source;
    public boolean enabled;
    public Function2 state;
}
