package unnamed

import androidx.collection.ScatterMap

/**
 * The entries or keys of a [ScatterMap], walked by BitSetScanCoroutine kinds 0 and 1.
 */
class HashMapView(@JvmField val store: ScatterMap<*, *>)
