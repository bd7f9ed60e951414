package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * produceState producers chosen by kind. Kind 22 (TileUtils.DrawTiles): the towns of the place
 * data (the entries before townCount), most populous first, so the map labels the larger
 * towns before smaller ones; computed off the main thread.
 */
class ListProducer(
    private val reader: GeoDataReader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = withContext(Dispatchers.Default) {
            (0 until reader.townCount).sortedByDescending { reader.townPopulation(it) }
        }
    }
}
