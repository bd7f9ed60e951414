/*
 * Runs one of eight small suspend tasks chosen by kind, each reading its input from payload and
 * targetId. Depending on kind, targetId is packed Offset bits, a delay in milliseconds, a map key,
 * an entry id or a packed velocity. The tasks are: snapping or springing an offset animation,
 * waiting on the network client's flows and then checking for an entry, running a host's pending
 * action, locking the vault after a delay, awaiting a snapshot map value, and a decay fling. The
 * constructors only fill the three fields, and the ActionHost one fixes kind 3.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import sh.hnet.gallery.GalleryApplication

/**
 * Shared body of several small coroutine blocks; [kind] selects which one runs.
 */
class DispatchCoroutine : suspend (Any?) -> Any? {
    /**
     * Values 0 to 6 have their own branches, and any other value falls through to the decay fling.
     */
    val kind: Byte
    val payload: Any?
    var targetId = 0L

    constructor(host: ActionHost) {
        kind = 3
        payload = host
    }

    /**
     * The two three-argument constructors differ only in parameter order and store the same
     * fields.
     */
    constructor(payload: Any?, targetId: Long, kind: Byte) {
        this.kind = kind
        this.payload = payload
        this.targetId = targetId
    }

    constructor(targetId: Long, payload: Any?, kind: Byte) {
        this.kind = kind
        this.targetId = targetId
        this.payload = payload
    }

    override suspend fun invoke(input: Any?): Any? {
        when (kind.toInt()) {
            // targetId holds the raw packed bits of the Offset, so snapTo jumps there with no
            // animation.
            0 -> {
                (payload as PanState).animatable.snapTo(Offset(targetId))
                return Unit
            }
            1 -> {
                // Waits on the combined flows, then reports whether the entry is present.
                val application = payload as GalleryApplication
                // combine emits whenever either flow emits, and first suspends until the
                // ResultBlock predicate accepts a combined value.
                val combined = combine(
                    application.getNetworkClient().mediaFlow,
                    application.getNetworkClient().statusFlow,
                    EntryCombiner(targetId, null),
                )
                combined.first(ResultBlock(2, null, 0))
                // The check reads mediaFlow's current value after the wait, not the combined
                // result, and a null or empty list gives false.
                val entries = application.getNetworkClient().mediaFlow.value
                if (entries != null && !entries.isEmpty()) {
                    for (entry in entries) {
                        if (entry.id == targetId) {
                            return true
                        }
                    }
                }
                return false
            }
            // Same spring as kind 4, but the payload is the Animatable itself rather than a
            // PanState holding one.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as Animatable<Offset, AnimationVector2D>).animateTo(Offset(targetId), spring(visibilityThreshold = Offset.VisibilityThreshold))
                return Unit
            }
            3 -> {
                val host = payload as ActionHost
                // Nothing runs unless both a pending action and a handler exist.
                val pair = host.pendingAction()
                if (pair != null) {
                    val handler = host.actionHandler
                    if (handler != null) {
                        handler(pair.first, pair.second)
                    }
                }
                return Unit
            }
            4 -> {
                (payload as PanState).animatable.animateTo(Offset(targetId), spring(visibilityThreshold = Offset.VisibilityThreshold))
                return Unit
            }
            // delay is cancellable, so cancelling this coroutine within targetId milliseconds
            // skips the lock.
            5 -> {
                // The vault's delayed lock (MainActivity.onStop): wait, then lock.
                delay(targetId)
                (payload as VaultStorage).lockVault()
                return Unit
            }
            6 -> {
                // owner and key must be set before snapshotFlow runs the read, which then returns
                // the first value the predicate accepts.
                val source = KeyedValueRead(2)
                @Suppress("UNCHECKED_CAST")
                source.owner = payload as SnapshotStateMap<Long, Any?>
                source.key = targetId
                return snapshotFlow(source).first(ResultBlock(2, null, 2))
            }
            else -> {
                // Decay animation starting at the origin with the captured velocity.
                val previous = Ref.LongRef()
                // The LongRef is handed to the step as its lastFrame and starts at 0.
                previous.element = 0L
                // targetId is the packed Velocity: x in the high 32 bits, y in the low.
                val vx = Float.fromBits((targetId ushr 32).toInt())
                val vy = Float.fromBits(targetId.toInt())
                // Repacking vx and vy gives back targetId's bits, so a targetId holding 100f high
                // and -50f low starts the decay from the zero offset with velocity (100, -50).
                val state = AnimationState(
                    Offset.VectorConverter,
                    Offset(0L),
                    Offset((vx.toRawBits().toLong() shl 32) or (vy.toRawBits().toLong() and 0xffffffffL)),
                )
                val decay = exponentialDecay<Offset>()
                val step = DecayStep(11)
                step.target = payload as Projection
                step.lastFrame = previous
                // The step is invoked with the Projection as its target for each animation frame
                // until the decay settles.
                state.animateDecay(decay, false, step)
                return Unit
            }
        }
    }
}
