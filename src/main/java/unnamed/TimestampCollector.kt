/*
 * All five lateinit fields must be set before collect runs. It first runs LoadSettingsBlock on
 * Dispatchers.Default over a copy of keys. It then repeatedly waits for an id on channel, drains
 * the ids already queued and runs the block on that batch, incrementing counter after every pass.
 */
package unnamed

import android.graphics.Path
import androidx.compose.runtime.MutableIntState
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class TimestampCollector {
    lateinit var reader: GeoDataReader
    lateinit var counter: MutableIntState
    lateinit var pendingKeys: ConcurrentHashMap<Long, Path>
    lateinit var channel: Channel<Long>
    lateinit var keys: ConcurrentHashMap.KeySetView<Long, Boolean>

    suspend fun collect() {
        withContext(Dispatchers.Default, LoadSettingsBlock(ArrayList<Long>(keys), this, null, 5) as suspend CoroutineScope.() -> Any?)
        counter.intValue = counter.intValue + 1
        while (true) {
            val batch = ArrayList<Long>()
            // receive suspends until an id arrives; on a closed channel it throws, which ends the
            // loop.
            batch.add(channel.receive())
            // Take everything already queued so it is handled in one pass
            while (true) {
                val next = channel.tryReceive().getOrNull() ?: break
                batch.add(next)
            }
            withContext(Dispatchers.Default, LoadSettingsBlock(batch, this, null, 5) as suspend CoroutineScope.() -> Any?)
            counter.intValue = counter.intValue + 1
        }
    }
}
