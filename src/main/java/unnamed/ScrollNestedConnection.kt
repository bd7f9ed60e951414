/*
 * Ties nested scrolling to the app bar scroll state held by the owner. Before the child scrolls,
 * non-positive vertical deltas move the state offset first. After the child scrolls, its consumed
 * y is added to overscroll and the offset moves by the consumed or the remaining delta. After a
 * fling, the state is flung with the remaining y velocity. Each callback requires owner to be set.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

class ScrollNestedConnection(var owner: AppBarScroll? = null) : NestedScrollHandler {
    override fun onPreScroll(source: Int, available: Long): Long {
        val owner = this.owner!!
        val state = owner.state
        if (owner.enabled.value as Boolean) {
            // The low 32 bits of the packed Offset hold the bits of the y float.
            val y = (available and 0xFFFFFFFFL).toInt()
            // Non-positive vertical deltas move the offset before the child scrolls
            if (!(Float.fromBits(y) > 0.0f)) {
                val before = state.offset.floatValue
                val current = state.offset.floatValue
                state.scrollTo(Float.fromBits(y) + current)
                // All of the available y, with x zeroed, is reported as consumed only if scrollTo
                // changed the offset. If the offset stays the same, 0 is returned.
                if (before != state.offset.floatValue) {
                    return Offset(available).copy(x = 0.0f).packedValue
                }
            }
        }
        return 0L
    }

    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        val owner = this.owner!!
        val state = owner.state
        if (!(owner.enabled.value as Boolean)) {
            return 0L
        }

        // While enabled, each post-scroll adds the child's consumed y to the overscroll value.
        val key = state.overscroll
        val consumedY = (consumed and 0xFFFFFFFFL).toInt()
        val updated = key.floatValue + Float.fromBits(consumedY)
        key.floatValue = updated

        val availableY = (available and 0xFFFFFFFFL).toInt()
        // A negative remaining or consumed y moves the offset by the consumed y. Otherwise, a
        // positive remaining y moves it by that remainder.
        if (Float.fromBits(availableY) < 0.0f ||
            Float.fromBits(consumedY) < 0.0f
        ) {
            val before = state.offset.floatValue
            state.scrollTo(state.offset.floatValue + Float.fromBits(consumedY))
            val progress = state.offset.floatValue - before
            // Only the distance the offset actually moved is returned, packed as the y bits with x
            // set to 0.
            return progress.toRawBits().toLong() and 0xFFFFFFFFL
        } else if (Float.fromBits(availableY) > 0.0f) {
            val before = state.offset.floatValue
            state.scrollTo(state.offset.floatValue + Float.fromBits(availableY))
            val progress = state.offset.floatValue - before
            return progress.toRawBits().toLong() and 0xFFFFFFFFL
        }

        return 0L
    }

    override suspend fun onPostFling(consumed: Long, available: Long): Any {
        val owner = this.owner!!
        val state = owner.state
        // A positive remaining y velocity resets overscroll to 0 before the fling starts.
        if (ClampSupport.y(available) > 0.0f) {
            state.overscroll.floatValue = 0.0f
        }
        // Nothing is consumed before the fling settles
        val base = 0L
        val result = Flings.fling(
            state,
            ClampSupport.y(available),
            owner.decaySpec,
            owner.flingBehavior
        )
        return ClampSupport.box(ClampSupport.plus(base, (result as ClampSupport).packed))
    }
}
