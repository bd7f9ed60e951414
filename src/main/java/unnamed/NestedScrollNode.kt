/*
 * Implements a nested-scroll modifier node that sits between a child handler and the nearest
 * ancestor node of the same class. Pre-scroll and pre-fling give the ancestor first claim on the
 * delta and pass the rest to the child. Post-scroll and post-fling let the child act first, then
 * hand the combined consumed and remaining amounts upward. The DelayProvider connection is bound
 * to this node on attach and released on detach, keeping the last ancestor found so a detached
 * node can still forward post-fling.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseAncestors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

class NestedScrollNode(
    var childNode: NestedScrollHandler,
    connection: DelayProvider?
) : Modifier.Node(), TraversableNode, NestedScrollHandler {
    /**
     * Falls back to a fresh DelayProvider when none is passed, so connection is never null.
     */
    var connection: DelayProvider = connection ?: DelayProvider()
    var parentNode: NestedScrollNode? = null
    /**
     * Every instance has the same key, so findAncestor matches on this key plus the exact class.
     */
    val nodeName =
        "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    override val traverseKey: Any get() = nodeName

    override fun onAttach() {
        connection.owner = this
        connection.scopeProvider = NestedScrollFn(3.toByte()).also { fn -> fn.captured = this }
        connection.parent = null
        parentNode = null
        // Binds the connection to this node's coroutine scope; onDetach clears it only if this
        // node is still the owner.
        connection.scope = coroutineScope
    }

    override fun onDetach() {
        val ref = Ref.ObjectRef<Any?>()
        // Records the nearest ancestor found by traverseAncestors, so onPostFling can still reach
        // it once isAttached is false.
        traverseAncestors(ArgRef(3.toByte()).also { holder -> holder.captured = ref })
        val parent = ref.element as NestedScrollNode?
        parentNode = parent
        connection.parent = parent

        // If another node has since taken the connection, its owner, scope and provider are left
        // as they are.
        if (connection.owner != this) return

        connection.owner = null
        connection.scope = null
        connection.scopeProvider = NestedScrollDefaults.emptyScopeProvider
    }

    /**
     * The parent consumes first, the child gets what is left, and the sum is returned. Example:
     * with available (10, 0), the parent takes (4, 0), the child sees (6, 0) and takes (6, 0), and
     * the result is (10, 0).
     */
    override fun onPreScroll(source: Int, available: Long): Long {
        val parent = if (isAttached) findAncestor() else null
        val fromParent = parent?.onPreScroll(source, available) ?: 0L
        val remainingAfterParent = (Offset(available) - Offset(fromParent)).packedValue
        val consumedByChild = childNode.onPreScroll(source, remainingAfterParent)
        return (Offset(fromParent) + Offset(consumedByChild)).packedValue
    }

    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        // The child acts first. The parent then sees everything consumed so far and only what the
        // child left available. A missing parent counts as consuming 0.
        val consumedByChild = childNode.onPostScroll(source, consumed, available)
        val parent = if (isAttached) findAncestor() else null
        val consumedByParent = parent?.let { node ->
            val accumulatedConsumed = (Offset(consumed) + Offset(consumedByChild)).packedValue
            val remainingAvailable = (Offset(available) - Offset(consumedByChild)).packedValue
            node.onPostScroll(source, accumulatedConsumed, remainingAvailable)
        } ?: 0L
        return (Offset(consumedByChild) + Offset(consumedByParent)).packedValue
    }

    override suspend fun onPreFling(available: Long): ClampSupport {
        val parent = if (isAttached) findAncestor() else null
        val fromParent = parent?.onPreFling(available)?.packed ?: 0L
        val remainingAfterParent = ClampSupport.minus(available, fromParent)
        val consumedByChild = childNode.onPreFling(remainingAfterParent).packed
        return ClampSupport.box(ClampSupport.plus(fromParent, consumedByChild))
    }

    override suspend fun onPostFling(consumed: Long, available: Long): ClampSupport {
        val consumedByChild = (childNode.onPostFling(consumed, available) as ClampSupport).packed
        // When detached, the last known parent still receives the remaining fling
        val parent = if (isAttached) findAncestor() else parentNode
        val consumedByParent = parent?.let { node ->
            val accumulatedConsumed = ClampSupport.plus(consumed, consumedByChild)
            val remainingAvailable = ClampSupport.minus(available, consumedByChild)
            node.onPostFling(accumulatedConsumed, remainingAvailable).packed
        } ?: 0L
        return ClampSupport.box(ClampSupport.plus(consumedByChild, consumedByParent))
    }

    // Walks up the node tree for the nearest ancestor of this exact class with the same key
    fun findAncestor(): NestedScrollNode? {
        // Returns null when detached; the throw below fires only if node, the root of this
        // delegate chain, is detached.
        if (!isAttached) return null
        val currentNames = nodeName
        var result: TraversableNode? = null
        if (!node.isAttached) {
            throw IllegalStateException("visitAncestors called on an unattached node")
        }
        var current = node.parent
        // The search starts at the modifier node above this one in its own layout node's chain,
        // then climbs layout nodes.
        var layoutNode: androidx.compose.ui.node.LayoutNode? = requireLayoutNode(this)

        loop@ while (layoutNode != null) {
            // A layout node whose chain aggregate lacks this kind bit is skipped whole. Inside a
            // chain, a node lacking the bit in its own kindSet is stepped past.
            if ((((layoutNode.nodes.head as Modifier.Node).aggregateChildKindSet) and 262144) != 0) {
                while (current != null) {
                    if ((current.kindSet and 262144) == 0) {
                        current = current.parent
                        continue
                    }
                    var remove: Modifier.Node? = current
                    var work: MutableVector<Modifier.Node>? = null
                    while (remove != null) {
                        // A match needs the same traverseKey and exactly this class; subclasses do
                        // not count.
                        if (remove is TraversableNode && currentNames == remove.traverseKey && remove.javaClass == NestedScrollNode::class.java
                        ) {
                            result = remove
                            break@loop
                        }
                        // For a delegating node, the delegates carrying the bit are visited. With
                        // exactly one, that delegate is examined in place without allocating. With
                        // several, they and the pending node go into the work vector, which is
                        // created lazily with capacity 16.
                        if ((remove.kindSet and 262144) != 0 && remove is DelegatingNode) {
                            var childDelegate = remove.delegate
                            var depth = 0
                            while (childDelegate != null) {
                                if ((childDelegate.kindSet and 262144) != 0) {
                                    depth++
                                    if (depth == 1) {
                                        remove = childDelegate
                                    } else {
                                        if (work == null) {
                                            work = MutableVector<Modifier.Node>(arrayOfNulls(16), 0)
                                        }
                                        if (remove != null) {
                                            work.add(remove)
                                            remove = null
                                        }
                                        work.add(childDelegate)
                                    }
                                }
                                childDelegate = childDelegate.child
                            }
                            if (depth == 1) {
                                continue
                            }
                        }
                        // Moves on to the node popNode returns from the work vector; a null ends
                        // the delegate walk for this chain node.
                        remove = popNode(work)
                    }
                    current = current.parent
                }
            }
            // After a chain is exhausted, the walk continues at the tail of the parent layout
            // node's chain. At the root, current becomes null and the loop ends.
            val parent = layoutNode.parent
            val nodeChain = parent?.nodes
            if (nodeChain == null) {
                current = null
            } else {
                current = nodeChain.tail as Modifier.Node
            }
            layoutNode = parent
        }

        return result as NestedScrollNode?
    }

    /**
     * Recurses through ancestors and returns the outermost ancestor scope that is still active. If
     * none is active, it falls back to this node's own connection scope, which may be null.
     */
    fun resolveParentDispatcher(): CoroutineScope? {
        val parent = findAncestor()
        val parentDispatcher = parent?.resolveParentDispatcher()
        return if (parentDispatcher != null && parentDispatcher.isActive) {
            parentDispatcher
        } else {
            connection.scope
        }
    }
}
