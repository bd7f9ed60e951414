package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** A loader that emits the results of a [LoadRequest] into a collector, from children of a scope (emitFromLoader). */
interface GalleryLoader {
    fun emitInto(scope: CoroutineScope, request: LoadRequest, collector: FlowCollector<*>, key: Any?, flag: Boolean)
}

/** What a [GalleryLoader] is asked to load. */
interface LoadRequest
