package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The facts of one item as the fact scanner reads them (SuspendDispatchLambda kind 25): location,
 * offset, motion photo and gain map; the location only when [requireOriginal] is set.
 */
suspend fun ImageMimeResolver.resolve(item: MediaItem, requireOriginal: Boolean): ItemConfig =
    suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
        SuspendDispatchLambda(reader = this, item = item, requireOriginal = requireOriginal, completion = null).invoke(null, completion)
    } as ItemConfig
