package unnamed

/**
 * The values of a map, walked by BitSetScanCoroutine kind 3 (its store is a ScatterMap).
 */
class MapValuesView(@JvmField val store: Any)
