@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.internal.CalendarMonth
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Collects one flow of a group into the shared channel; the last one to finish closes the channel.
 */
class ParallelTask(
    private val tasks: Array<Flow<*>>,
    private val index: Int,
    private val counter: AtomicInteger,
    private val channel: Channel<*>,
) {
    suspend operator fun invoke() {
        try {
            // Each item is forwarded tagged with this flow's index.
            tasks[index].collect(IndexedForwarder(channel, index))
        } finally {
            // In finally so failure or cancellation still counts; counter must start at the number
            // of flows so only the last closes.
            if (counter.decrementAndGet() == 0) channel.close()
        }
    }
}

/**
 * Scrolls the month pager to the page of the selected month in [year].
 */
class MonthScroller(
    private val pagerState: PagerState,
    private val year: Int,
    private val range: IntRange,
    private val selection: CalendarMonth,
) {
    suspend operator fun invoke() {
        // Page is months since January of first, month 1-based: two years later, month 3 gives
        // 26.
        pagerState.scrollToPage((year - range.first) * 12 + selection.month - 1)
    }
}
