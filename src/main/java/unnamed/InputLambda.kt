package unnamed

import androidx.compose.runtime.ProduceStateScope

/**
 * Callback handed to CacheLoader.load; [kind] selects the body. Kind 14 (CoroutineBody 21, the
 * produceState producer of the place-label map) publishes the map as the owner scope's value.
 */
class InputLambda(@JvmField val kind: Byte) : ResultCallback {
    @JvmField var owner: ProduceStateScope<Any?>? = null

    override fun onResult(result: Map<*, *>?) {
        owner!!.value = result
    }
}
