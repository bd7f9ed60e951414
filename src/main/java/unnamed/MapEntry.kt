package unnamed

/**
 * One entry yielded by BitSetScanCoroutine kind 0: the key and value read from the map.
 */
class MapEntry : Map.Entry<Any?, Any?> {
    override var key: Any? = null
    override var value: Any? = null
}
