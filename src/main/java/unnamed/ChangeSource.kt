package unnamed

import android.database.ContentObserver
import android.provider.MediaStore
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * A channelFlow block chosen by kind. Kind 3 sends Unit whenever MediaStore reports a change on
 * any volume, until the flow's collector stops.
 */
class ChangeSource(
    private val repository: MediaRepository,
    private val kind: Byte,
) : suspend (ProducerScope<Unit>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Unit>) {
        val observer = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                scope.trySend(Unit)
            }
        }
        repository.resolver.registerContentObserver(MediaStore.AUTHORITY_URI, true, observer)
        scope.awaitClose { repository.resolver.unregisterContentObserver(observer) }
    }
}
