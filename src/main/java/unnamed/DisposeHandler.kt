package unnamed

import kotlinx.coroutines.DisposableHandle

/**
 * Cancellation handlers chosen by kind.
 * Kind 1 (disposeOnCancellation): dispose the handle when the continuation is cancelled.
 */
class DisposeHandler(@JvmField val kind: Byte) : (Throwable?) -> Unit {
    lateinit var handle: DisposableHandle

    override fun invoke(cause: Throwable?) {
        when (kind.toInt()) {
            1 -> handle.dispose()
            else -> throw IllegalStateException("DisposeHandler kind $kind")
        }
    }
}
