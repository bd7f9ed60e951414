package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * A nested scroll connection in the lowered form ScrollNestedConnection overrides (offsets and
 * velocities packed as x float bits high, y low; the source as its int): the real
 * NestedScrollConnection calls are handed on to it.
 */
interface NestedScrollHandler : NestedScrollConnection {
    fun onPreScroll(source: Int, available: Long): Long

    fun onPostScroll(source: Int, consumed: Long, available: Long): Long

    suspend fun onPostFling(consumed: Long, available: Long): Any

    /** Before a fling: by default nothing is consumed, as in NestedScrollConnection. */
    suspend fun onPreFling(available: Long): ClampSupport = ClampSupport(0L)

    // A value class hashes as its value: the source's int.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        Offset(onPreScroll(source.hashCode(), available.packedValue))

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        Offset(onPostScroll(source.hashCode(), consumed.packedValue, available.packedValue))

    override suspend fun onPreFling(available: Velocity): Velocity {
        val result = onPreFling(ClampSupport.pack(available))
        return Velocity(ClampSupport.x(result.packed), ClampSupport.y(result.packed))
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val result = onPostFling(ClampSupport.pack(consumed), ClampSupport.pack(available)) as ClampSupport
        return Velocity(ClampSupport.x(result.packed), ClampSupport.y(result.packed))
    }
}

/** A velocity packed like an Offset (x float bits high, y low), boxed for the lowered code. */
class ClampSupport(@JvmField val packed: Long) {
    companion object {
        fun pack(velocity: Velocity): Long =
            (velocity.x.toRawBits().toLong() shl 32) or (velocity.y.toRawBits().toLong() and 0xFFFFFFFFL)

        fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

        fun y(packed: Long): Float = Float.fromBits(packed.toInt())

        fun box(packed: Long): ClampSupport = ClampSupport(packed)

        fun plus(a: Long, b: Long): Long =
            pack(Velocity(x(a) + x(b), y(a) + y(b)))

        fun minus(a: Long, b: Long): Long =
            pack(Velocity(x(a) - x(b), y(a) - y(b)))
    }
}

/**
 * The state of an app bar that collapses as content scrolls: [offset] from 0 (expanded) down to
 * [limit] (collapsed), and [overscroll], the content's accumulated scroll.
 */
class AppBarState(@JvmField val limit: Float) {
    @JvmField val offset: MutableFloatState = mutableFloatStateOf(0f)
    @JvmField val overscroll: MutableFloatState = mutableFloatStateOf(0f)

    /** Moves the bar to [value], kept between [limit] and 0. */
    fun scrollTo(value: Float) {
        offset.floatValue = value.coerceIn(limit, 0f)
    }

    /** 0 expanded, 1 collapsed. */
    val collapsedFraction: Float
        get() = if (limit != 0f) offset.floatValue / limit else 0f
}

/**
 * The exit-until-collapsed behaviour ScrollNestedConnection serves: scrolls move [state] while
 * [enabled] holds; a fling goes on with [decaySpec] and the bar then snaps with [flingBehavior].
 */
class AppBarScroll(
    @JvmField val state: AppBarState,
    @JvmField val enabled: State<Boolean>,
    @JvmField val decaySpec: DecayAnimationSpec<Float>?,
    @JvmField val flingBehavior: AnimationSpec<Float>?,
)

object Flings {
    /**
     * Settles the bar after a fling of [velocity] (the project's copy of material3's private
     * settleAppBar): a bar fully expanded or collapsed is left; else the fling decays through the
     * bar's offset, then the bar snaps to the nearer end. The velocity left is returned boxed.
     */
    suspend fun fling(state: AppBarState, velocity: Float, decaySpec: DecayAnimationSpec<Float>?, snapSpec: AnimationSpec<Float>?): Any {
        if (state.collapsedFraction < 0.01f || state.collapsedFraction == 1f) {
            return ClampSupport(0L)
        }
        var remaining = velocity
        if (decaySpec != null && abs(velocity) > 1f) {
            var last = 0f
            AnimationState(initialValue = 0f, initialVelocity = velocity).animateDecay(decaySpec) {
                val delta = value - last
                val before = state.offset.floatValue
                state.scrollTo(before + delta)
                val consumed = abs(before - state.offset.floatValue)
                last = value
                remaining = this.velocity
                // Stops once the bar takes no more of the fling.
                if (abs(delta - consumed) > 0.5f) cancelAnimation()
            }
        }
        if (snapSpec != null) {
            val offset = state.offset.floatValue
            if (offset < 0f && offset > state.limit) {
                AnimationState(initialValue = offset).animateTo(
                    if (state.collapsedFraction < 0.5f) 0f else state.limit,
                    animationSpec = snapSpec,
                ) { state.scrollTo(value) }
            }
        }
        return ClampSupport(ClampSupport.pack(Velocity(0f, remaining)))
    }
}
