package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;

/** A modifier node whose values z and A CaseLambda kind 2 copies, with the software keyboard controller read at it. Only the members CaseLambda kind 2 uses; nothing in the build constructs that kind yet. */
public abstract class FieldNode extends Modifier.Node implements CompositionLocalConsumerModifierNode {
    public Object z;
    public Object A;
}
