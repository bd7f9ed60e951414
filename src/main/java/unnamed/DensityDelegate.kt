package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.sync.Mutex

/**
 * Forwards every Density member to delegate unchanged and adds a one-shot cancel/complete signal on
 * channel.
 */
class DensityDelegate(
    private val delegate: Density,
) : Density {

    override val density: Float get() = delegate.density

    override val fontScale: Float get() = delegate.fontScale

    override fun Dp.toSp(): TextUnit = with(delegate) { this@toSp.toSp() }

    override fun DpSize.toSize(): Size = with(delegate) { this@toSize.toSize() }

    override fun Float.toSp(): TextUnit = with(delegate) { this@toSp.toSp() }

    override fun Float.toDp(): Dp = with(delegate) { this@toDp.toDp() }

    override fun Int.toDp(): Dp = with(delegate) { this@toDp.toDp() }

    override fun Dp.toPx(): Float = with(delegate) { this@toPx.toPx() }

    override fun TextUnit.roundToPx(): Int = with(delegate) { this@roundToPx.roundToPx() }

    override fun TextUnit.toPx(): Float = with(delegate) { this@toPx.toPx() }

    private var cancelled = false

    private var completed = false

    private val channel = Mutex()

    fun cancel() {
        // The flag is set before the release so a waiter woken by channel.unlock reads it already
        // updated.
        cancelled = true
        if (channel.isLocked) channel.unlock(null)
    }

    fun complete() {
        completed = true
        if (channel.isLocked) channel.unlock(null)
    }

    suspend fun awaitSignal() {
        channel.lock()
        // Both flags are cleared after the wait, so the next wait starts from a fresh state.
        cancelled = false
        completed = false
    }

    override fun Dp.roundToPx(): Int = with(delegate) { this@roundToPx.roundToPx() }

    // Suspends until cancel() or complete() releases the lock, unless one of them already ran.
    suspend fun awaitCompleted(): Boolean {
        if (!completed && !cancelled) {
            channel.lock()
            channel.unlock(null)
        }

        // False when woken by cancel() alone; true if complete() ran, even together with cancel().
        return completed
    }

    override fun Size.toDpSize(): DpSize = with(delegate) { this@toDpSize.toDpSize() }

    override fun TextUnit.toDp(): Dp = with(delegate) { this@toDp.toDp() }

}
