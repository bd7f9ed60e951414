package unnamed

import kotlinx.coroutines.coroutineScope

import androidx.compose.runtime.MutableState
/**
 * Only the factories below build instances, so the stage always matches the types that run casts
 * owner and scope to.
 */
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
                val state = owner as PlaybackController
                // Repeat mode is 1 when hasValue is set, otherwise 0.
                state.setRepeatMode(if (hasValue) 1 else 0)
                // When animated, playback restarts from position zero; otherwise it pauses and the
                // visible state is cleared.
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
                val handle = (owner as CoroutineHolder).database.channelDao()
                val key = scope as Folder
                // When animated, the current time is stored; otherwise null is passed as the
                // timestamp.
                val timestamp = if (animated) System.currentTimeMillis() else null
                handle.updateTimestamp(key, timestamp)
            }
            else -> {
                // Scales to 1.0 when animated, otherwise to 0.8.
                val c = if (animated) 1.0f else 0.8f
                (owner as AnimatedFloat).animateTo(c, scope as AnimSpec)
            }
        }
    }

    /**
     * Each factory fixes the stage, 0 to 3, and the matching owner and scope types.
     */
    companion object {
        fun forDrawer(
            drawer: DrawerController,
            animated: Boolean,
            block: (Any?, Any?) -> Any?
        ): StateUpdateCoroutine =
            StateUpdateCoroutine(0, drawer, block, false, animated)

        fun forSwitch(
            player: PlaybackController,
            repeat: Boolean,
            animated: Boolean,
            visibleState: MutableState<Boolean>
        ): StateUpdateCoroutine =
            StateUpdateCoroutine(1, player, visibleState, repeat, animated)

        fun forCache(holder: CoroutineHolder, key: Folder, animated: Boolean): StateUpdateCoroutine =
            StateUpdateCoroutine(2, holder, key, false, animated)

        fun forScale(animatable: AnimatedFloat, animated: Boolean, spec: AnimSpec): StateUpdateCoroutine =
            StateUpdateCoroutine(3, animatable, spec, false, animated)
    }
}
