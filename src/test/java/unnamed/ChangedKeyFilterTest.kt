package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.jvm.internal.Ref

class ChangedKeyFilterTest {
    private val seen = ArrayList<Set<String>>()

    private fun filter(enabled: Boolean) = ChangedKeyFilter().apply {
        storage = Ref.ObjectRef()
        isEnabled = enabled
        delegate = FlowCollector { seen.add(it) }
        keys = arrayOf("grid_step", "slide_seconds")
        indices = intArrayOf(0, 2)
    }

    @Test
    fun forwardsAllKeysFirstOnlyWhenEnabledThenOnlyTheChangedOnes() = runBlocking {
        val quiet = filter(enabled = false)
        quiet.emit(intArrayOf(1, 1, 1))
        assertEquals(emptyList<Set<String>>(), seen)

        val loud = filter(enabled = true)
        loud.emit(intArrayOf(1, 1, 1))
        loud.emit(intArrayOf(1, 9, 1)) // slot 1 is not watched
        loud.emit(intArrayOf(1, 9, 5))
        assertEquals(listOf(setOf("grid_step", "slide_seconds"), setOf("slide_seconds")), seen)
    }
}
