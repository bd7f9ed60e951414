package unnamed

import androidx.compose.ui.node.invalidateDraw
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Interaction launches chosen by kind. Kind 9 (TitleUpdater kind 1, after a TrackedInteraction):
 * redraws the node. The completion is the argument the caller passes, unused.
 */
class InteractionLambda(
    private val node: IndicationNode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            9 -> node.invalidateDraw()
            else -> throw IllegalStateException("InteractionLambda kind $kind")
        }
    }
}
