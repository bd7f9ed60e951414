package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** A layout node holding the alignment LayoutDrawLambda places its child with. */
public class AlignmentNode extends Modifier.Node {
    public Alignment alignment;
}
