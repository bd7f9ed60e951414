// The file-wide suppression is for LayoutNode: its _children, nodes and owner are internal
// members of an internal class, which only a file-level suppression (with the import) reaches.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner

/**
 * Children are added last to first, so removing from the end, as popNode does, visits them in
 * order.
 */
fun addChildHeads(target: MutableVector<Modifier.Node>, node: Modifier.Node) {
    val layoutNode: LayoutNode = requireLayoutNode(node)
    val children = layoutNode._children
    var i = children.size - 1
    val content = children.content
    if (i < content.size) {
        while (i >= 0) {
            target.add((content[i] as LayoutNode).nodes.head as Modifier.Node)
            i--
        }
    }
}

fun requireOwner(node: DelegatableNode): Owner {
    val layoutNode: LayoutNode = requireLayoutNode(node)
    return layoutNode.owner
        ?: throw IllegalStateException("This node does not have an owner.")
}
