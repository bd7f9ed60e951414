package unnamed;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;

/**
 * The node KeyedNodeElement builds: it delegates to the node its Resolver gives for the key, held
 * in resource. attach and detach hand on to the library's protected delegate and undelegate.
 */
public final class ConcreteNode extends DelegatingNode {
    public DelegatableNode resource;

    public final void attach(DelegatableNode node) {
        delegate(node);
    }

    public final void detach(DelegatableNode node) {
        undelegate(node);
    }
}
