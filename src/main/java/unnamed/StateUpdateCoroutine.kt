/*
 * Runs one of four suspend actions, chosen by a stage byte that the companion factories fix at
 * construction. The actions are: running a drawer block in a child coroutine scope, switching a
 * player between playing and paused, writing or clearing a folder timestamp in storage, and
 * animating a float to one of two targets. The untyped owner and scope fields are cast back
 * according to the stage, so only the factories keep them matched.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.media3.common.Player
import kotlinx.coroutines.coroutineScope

import androidx.compose.runtime.MutableState
class StateUpdateCoroutine private constructor(
    private val stage: Byte,
    private val owner: Any?,
    private val scope: Any?,
    private val hasValue: Boolean,
    private var animated: Boolean
) {
    suspend fun run() {
        when (stage) {
            0.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val block = scope as (Any?, Any?) -> Any?
                coroutineScope(DrawerScopeBlock(animated, owner as DrawerController, block, null))
            }
            1.toByte() -> {
                val state = owner as Player
                // In Media3's Player constants, repeat mode 1 repeats the current item and 0 turns
                // repeat off.
                state.setRepeatMode(if (hasValue) 1 else 0)
                // Starting restarts from position 0; stopping pauses and also sets the visible
                // state to false.
                if (animated) {
                    state.seekTo(0L)
                    state.setPlayWhenReady(true)
                } else {
                    state.setPlayWhenReady(false)

                    @Suppress("UNCHECKED_CAST")
                    val visible = scope as MutableState<Boolean>
                    visible.value = false
                }
            }
            2.toByte() -> {
                val handle = (owner as GalleryViewModel).repositories.getStorage()
                val key = scope as Folder
                // When not animated, a null timestamp is written.
                val timestamp = if (animated) System.currentTimeMillis() else null
                handle.writeTimestamp(key, timestamp)
            }
            else -> {
                // Any stage other than 0 to 2 animates the Animatable to 1.0 when animated and to
                // 0.8 otherwise, using the given spec.
                val c = if (animated) 1.0f else 0.8f
                @Suppress("UNCHECKED_CAST")
                (owner as Animatable<Float, AnimationVector1D>).animateTo(c, scope as AnimationSpec<Float>)
            }
        }
    }

    companion object {
        fun forDrawer(
            drawer: DrawerController,
            animated: Boolean,
            block: (Any?, Any?) -> Any?
        ): StateUpdateCoroutine =
            StateUpdateCoroutine(0, drawer, block, false, animated)

        fun forSwitch(
            player: Player,
            repeat: Boolean,
            animated: Boolean,
            visibleState: MutableState<Boolean>
        ): StateUpdateCoroutine =
            StateUpdateCoroutine(1, player, visibleState, repeat, animated)

        fun forCache(holder: GalleryViewModel, key: Folder, animated: Boolean): StateUpdateCoroutine =
            StateUpdateCoroutine(2, holder, key, false, animated)

        fun forScale(animatable: Animatable<Float, AnimationVector1D>, animated: Boolean, spec: AnimationSpec<Float>): StateUpdateCoroutine =
            StateUpdateCoroutine(3, animatable, spec, false, animated)
    }
}
