package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class TimestampCollector(
    var source: TimestampSource,
    var counter: DensityProvider,
    var pendingKeys: ConcurrentHashMap<String, Boolean>,
    var channel: Channel<Long>,
    var keys: ConcurrentHashMap.KeySetView<String, Boolean>,
) {
    suspend fun collect() {
        // Full reload first, then counter is bumped after every pass so readers see each change.
        withContext(Dispatchers.Default) { source.reload(this@TimestampCollector) }
        counter.set(counter.get() + 1)
        while (true) {
            val batch = ArrayList<Long>()
            // Suspends until one value arrives; the loop ends only on cancellation or when receive
            // throws on a closed channel.
            batch.add(channel.receive())
            // Take everything already queued so it is handled in one pass
            while (true) {
                val next = channel.tryReceive().getOrNull() ?: break
                batch.add(next)
            }
            withContext(Dispatchers.Default) { source.update(batch, this@TimestampCollector) }
            counter.set(counter.get() + 1)
        }
    }
}
