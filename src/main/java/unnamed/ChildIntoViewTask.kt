@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.unit.toSize
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * First block SuspendWorker kind 0 launches (foundation BringIntoViewResponderNode.bringIntoView):
 * kind 10 asks the node's responder to bring the child's rectangle, in the node's own
 * coordinates, into view. The rectangle is null while the node or the child is not attached; the
 * child's bounds default to its whole size.
 */
class ChildIntoViewTask(
    private val node: BringIntoViewResponderNode,
    private val childCoordinates: LayoutCoordinates,
    private val boundsProvider: () -> Rect?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.responder.bringChildIntoView { localRect() }
    }

    private fun localRect(): Rect? {
        if (!node.isAttached || !childCoordinates.isAttached) {
            return null
        }
        val layoutCoordinates = node.requireLayoutCoordinates()
        val rect = boundsProvider() ?: Rect(0f, 0f, childCoordinates.size.toSize().width, childCoordinates.size.toSize().height)
        return rect.translate(layoutCoordinates.localBoundingBoxOf(childCoordinates, false).topLeft)
    }
}
