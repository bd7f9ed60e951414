package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * CoroutineContext.fold steps chosen by kind (ImageGeometryUtils.combineJobs).
 * Kind 29: does the context hold a copyable thread-context element (Boolean accumulator).
 * Kinds 27 and 28: rebuild a context, each copyable element replaced by its copy for a child
 * coroutine (27 for the parent's context, 28 for the added one).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ContextFoldStep<R>(@JvmField val kind: Byte) : (R, CoroutineContext.Element) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(acc: R, element: CoroutineContext.Element): R = when (kind.toInt()) {
        29 -> (acc as Boolean) || element is CopyableThreadContextElement<*>
        27, 28 -> (acc as CoroutineContext) +
            if (element is CopyableThreadContextElement<*>) element.copyForChild() else element
        else -> throw IllegalStateException("ContextFoldStep kind $kind")
    } as R
}
