package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sh.hnet.gallery.GalleryApplication

/**
 * Emits each value of upstream mapped with the help of context, by kind. Kind 3 (ServiceFactory 2,
 * over the place-names setting) gives the place data (GeoDataReader, built once by the
 * application's cacheLazy) while place names are on, and null while they are off.
 */
class ContextFlow(@JvmField val kind: Byte) : Flow<Any?> {
    @JvmField
    var upstream: Flow<*>? = null

    @JvmField
    var context: Context? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream!!.collect { value ->
            collector.emit(if (value == true) (context as GalleryApplication).cacheLazy.value else null)
        }
    }
}
