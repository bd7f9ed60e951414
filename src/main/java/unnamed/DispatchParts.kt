package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

/** Holds the pan offset of a view as an animatable Offset (DispatchCoroutine kinds 0 and 4 move it). */
class PanState {
    val animatable: Animatable<Offset, AnimationVector2D> = Animatable(Offset.Zero, Offset.VectorConverter)
}

/** A host with an action waiting to run: its two arguments and the handler that takes them. */
interface ActionHost {
    fun pendingAction(): Pair<Any?, Any?>?
    val actionHandler: ((Any?, Any?) -> Unit)?
}

/**
 * One frame of a fling decay (DispatchCoroutine's decay kind): the map is panned by how far the
 * decaying offset moved since the last frame, whose packed value [lastFrame] keeps.
 */
class DecayStep(@JvmField val kind: Int) : (AnimationScope<Offset, AnimationVector2D>) -> Unit {
    lateinit var target: Projection
    lateinit var lastFrame: Ref.LongRef

    override fun invoke(scope: AnimationScope<Offset, AnimationVector2D>) {
        val value = scope.value
        val delta = value - Offset(lastFrame.element)
        target.panBy(delta.x, delta.y)
        lastFrame.element = value.packedValue
    }
}

/**
 * The combine transform of DispatchCoroutine kind 1 over the MediaStore index (the media list and
 * the permission level): true once the index has settled, that is when the list holds the entry
 * [targetId] or has been loaded at all, or when there is no access to load it.
 */
class EntryCombiner(
    @JvmField val targetId: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (List<MediaItem>?, PermissionLevel?) -> Boolean {
    override suspend fun invoke(items: List<MediaItem>?, level: PermissionLevel?): Boolean =
        items?.any { it.id == targetId } == true || items != null || level == PermissionLevel.NONE
}

/**
 * The predicates DispatchCoroutine hands to first(): kind 0 waits for true, kind 2 for a value
 * that is there (not null).
 */
class ResultBlock(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = when (kind) {
        0 -> value == true
        else -> value != null
    }
}

/**
 * DispatchCoroutine kind 6: reads the value [owner] holds under [key]; inside snapshotFlow, so a
 * change of that entry emits again.
 */
class KeyedValueRead(@JvmField val kind: Int) : () -> Any? {
    lateinit var owner: androidx.compose.runtime.snapshots.SnapshotStateMap<Long, Any?>
    @JvmField var key: Long = 0L

    override fun invoke(): Any? = owner[key]
}
