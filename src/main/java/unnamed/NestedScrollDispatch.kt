package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The project's copy of the fields of ui's NestedScrollDispatcher that its NestedScrollNode copy
 * keeps (the library's are typed with the library's own node): the attached [owner], the
 * provider of the scope flings run in, the parent last seen at detach, and the owner's scope.
 */
class DelayProvider {
    var owner: NestedScrollNode? = null
    var scopeProvider: () -> CoroutineScope? = NestedScrollDefaults.emptyScopeProvider
    var parent: NestedScrollNode? = null
    var scope: CoroutineScope? = null
}

object NestedScrollDefaults {
    /** The scope provider of a connection no node owns: there is no scope. */
    @JvmField val emptyScopeProvider: () -> CoroutineScope? = { null }
}

/**
 * NestedScrollNode's scope provider: kind 3 resolves the scope of the node [captured] (the
 * nearest active ancestor scope, else its connection's).
 */
class NestedScrollFn(@JvmField val kind: Byte) : () -> CoroutineScope? {
    @JvmField var captured: Any? = null

    override fun invoke(): CoroutineScope? = (captured as NestedScrollNode).resolveParentDispatcher()
}

/**
 * The ancestor walk of NestedScrollNode.onDetach: kind 3 records the first ancestor it is handed
 * in the Ref.ObjectRef [captured] and stops the walk (returns false).
 */
class ArgRef(@JvmField val kind: Byte) : (Any?) -> Boolean {
    @JvmField var captured: Any? = null

    override fun invoke(node: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        (captured as Ref.ObjectRef<Any?>).element = node
        return false
    }
}
