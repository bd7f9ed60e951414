package unnamed

class DataSyncCoroutine(
    private val result: bm3,
    private val options: SharedOptions,
    private val state: zl3,
    private val callback: suspend (Boolean) -> Int,
    private val callbackArgument: Boolean,
) {

    suspend operator fun invoke() {
        try {
            result.k = c40.H(al0(options, null, 1))
            state.k = callback(callbackArgument)
        } catch (e: ji0) {
            // If c40.H threw before assigning, result.k still holds its earlier value here.
            state.k = (options.h(result.k, true) as Number).toInt()
        }
    }

}
