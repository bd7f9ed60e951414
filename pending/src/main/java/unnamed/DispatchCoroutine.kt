package unnamed

import kotlinx.coroutines.delay
import sh.hnet.gallery.GalleryApplication

/**
 * Shared body of several small coroutine blocks; [kind] selects which one runs.
 */
class DispatchCoroutine : suspend (Any?) -> Any? {
    /**
     * Branch selector: 0 to 6 pick a case, any other value runs the decay animation.
     */
    val kind: Byte
    val payload: Any?
    var targetId = 0L

    /**
     * An ActionHost always runs case 3, with targetId left at 0.
     */
    constructor(host: ActionHost) {
        kind = 3
        payload = host
    }

    constructor(payload: Any?, targetId: Long, kind: Byte) {
        this.kind = kind
        this.payload = payload
        this.targetId = targetId
    }

    /**
     * Same fields as the constructor above, with the Long first.
     */
    constructor(targetId: Long, payload: Any?, kind: Byte) {
        this.kind = kind
        this.targetId = targetId
        this.payload = payload
    }

    override suspend fun invoke(input: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                (payload as OffsetHost).animator.moveTo(targetId)
                return Unit
            }
            1 -> {
                // Waits on the combined flows, then reports whether the entry is present.
                val application = payload as GalleryApplication
                val combined = q20.I(
                    application.store().items,
                    application.store().updates,
                    EntryCombiner(targetId, null),
                )
                z5.B(combined, ResultBlock(2, null, 0))
                @Suppress("UNCHECKED_CAST")
                val entries = application.store().items.k.value as List<Entry>?
                if (entries != null && !entries.isEmpty()) {
                    // The first matching id returns true; a null or empty list returns false.
                    for (entry in entries) {
                        if (entry.id == targetId) {
                            return true
                        }
                    }
                }
                return false
            }
            2 -> {
                ii.a(payload as ii, iz2.a(targetId), r04.d, null, null, 12)
                return Unit
            }
            3 -> {
                val host = payload as ActionHost
                val pair = host.pendingAction()
                // Without a pending action or a handler nothing runs.
                if (pair != null) {
                    val handler = host.actionHandler
                    if (handler != null) {
                        handler.perform(pair.k, pair.l)
                    }
                }
                return Unit
            }
            4 -> {
                ii.a((payload as PanState).animatable, iz2.a(targetId), r04.d, null, null, 12)
                return Unit
            }
            5 -> {
                // The vault's delayed lock (MainActivity.onStop): wait, then lock.
                delay(targetId)
                (payload as VaultStorage).lockVault()
                return Unit
            }
            6 -> {
                val source = ValueSource(2)
                source.owner = payload as StateOwner
                source.key = targetId
                return z5.B(Util.observe(source), ResultBlock(2, null, 2))
            }
            else -> {
                // Decay animation starting at the origin with the captured velocity.
                val previous = am3()
                // Starts at 0L, the same packed value the animation starts from.
                previous.k = 0L
                val vx = o55.c(targetId)
                val vy = o55.d(targetId)
                val state = mh2.h(
                    w45.f,
                    iz2.a(0L),
                    iz2.a((vx.toRawBits().toLong() shl 32) or (vy.toRawBits().toLong() and 0xffffffffL)),
                )
                val decay = a6.G(2)
                val step = DecayStep(11)
                step.target = payload as FlingTarget
                step.lastFrame = previous
                xx2.j(state, decay, false, step)
                return Unit
            }
        }
    }
}
