package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Collect bodies chosen by kind. Kind 20 (TileUtils.DrawTiles, a LaunchedEffect block; the
 * completion argument is the one the Java caller passes, unused): runs the outline collector,
 * which loads the outline paths of the requested keys for as long as the effect lives.
 * Kinds 0 and 5 (SuspendDispatchLambda: flow collectors with first/second) are not written yet.
 */
class CollectLambda(private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    private var collector: TimestampCollector? = null

    constructor(
        collector: TimestampCollector,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
        kind: Byte
    ) : this(kind) {
        this.collector = collector
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            20 -> collector!!.collect()
            else -> throw IllegalStateException("CollectLambda kind $kind")
        }
    }
}
