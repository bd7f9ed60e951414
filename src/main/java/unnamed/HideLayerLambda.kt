package unnamed

import androidx.compose.animation.core.AnimationSpec
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * State-layer launches chosen by kind. Kind 19 (TitleUpdater kind 1, once no interaction is
 * left): animates the node's layer out to alpha 0 with [spec]. The completion is the argument
 * the caller passes, unused.
 */
class HideLayerLambda(
    private val node: IndicationNode,
    private val spec: AnimationSpec<Float>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            19 -> node.layerAlpha.animateTo(0f, spec)
            else -> throw IllegalStateException("HideLayerLambda kind $kind")
        }
    }
}
