/*
 * Turns a kind byte into one of three scrolling operations on the host's scroll logic. Kind 0
 * scrolls by an offset. Kind 1 runs a ScrollBlock with the stored velocity at user-input priority.
 * All other kinds report that scrolling stopped.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

class CacheTrimContinuation(
    private val store: ScrollableHost,
    private val velocity: Long,
    private val kind: Byte,
) : suspend (Any?) -> Any? {
    /**
     * This constructor creates kind 0 with a velocity of 0, and kind 0 never reads the velocity.
     */
    constructor(store: ScrollableHost) : this(store, 0L, 0)

    // Kind 0 receives a packed offset; the other kinds ignore their argument.
    override suspend fun invoke(input: Any?): Any? = when (kind.toInt()) {
            0 -> semanticsScrollBy(store.scrollLogic, (input as Offset).packedValue)
            1 -> {
                val logic = store.scrollLogic
                // The stored Long velocity is passed through to the block unchanged.
                val source = ScrollBlock(velocity, null, 1)
                logic.scroll(MutatePriority.UserInput, source)
                Unit
            }
            2 -> {
                val logic = store.scrollLogic
                // Kinds 2 and 3 differ only in the flag passed to onScrollStopped (true: mouse wheel).
                logic.onScrollStopped(Velocity(velocity), true)
                Unit
            }
            else -> {
                val logic = store.scrollLogic
                // Every kind above 2 ends up here, not just 3.
                logic.onScrollStopped(Velocity(velocity), false)
                Unit
            }
        }
}
