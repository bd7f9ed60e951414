package unnamed

import androidx.collection.ScatterSet

/**
 * The elements of a [ScatterSet], walked by BitSetScanCoroutine kind 2.
 */
class HashSetView(@JvmField val store: ScatterSet<*>)
