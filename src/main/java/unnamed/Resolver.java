/*
 * Declares a lookup that maps a ValueKey to a DelegatableNode.
 */
package unnamed;

import androidx.compose.ui.node.DelegatableNode;

public interface Resolver {
    DelegatableNode resolve(ValueKey valueKey);

    @Override
    int hashCode();
}
