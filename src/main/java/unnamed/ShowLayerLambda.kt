package unnamed

import androidx.compose.animation.core.AnimationSpec
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * State-layer launches chosen by kind. Kind 1 (TitleUpdater kind 1): animates the node's layer to
 * [alpha] with [spec]. The completion is the argument the caller passes, unused.
 */
class ShowLayerLambda(
    private val node: IndicationNode,
    private val alpha: Float,
    private val spec: AnimationSpec<Float>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> node.layerAlpha.animateTo(alpha, spec)
            else -> throw IllegalStateException("ShowLayerLambda kind $kind")
        }
    }
}
