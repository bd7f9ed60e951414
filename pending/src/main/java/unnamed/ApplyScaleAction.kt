package unnamed

import kotlinx.coroutines.CoroutineScope

class ApplyScaleAction(
    val service: AnimatedValue,
    val scale: Float,
    val config: ScaleConfig,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The receiving scope is unused; scale is animated with the spec from config.
        service.animateTo(
            Dimension.of(scale),
            config.spec
        )
    }
}
