package unnamed

/**
 * Forwards every zt0 member to delegate unchanged and adds a one-shot cancel/complete signal on
 * channel.
 */
class DensityDelegate(
    private val delegate: zt0,
) : zt0 {

    override fun a(): Float = delegate.a()

    override fun t(): Float = delegate.t()

    override fun C(value: Float): Long = delegate.C(value)

    override fun D(value: Long): Long = delegate.D(value)

    override fun D0(value: Float): Long = delegate.D0(value)

    override fun F(value: Float): Float = delegate.F(value)

    override fun L0(value: Int): Float = delegate.L0(value)

    override fun O0(value: Float): Float = delegate.O0(value)

    override fun S(value: Long): Int = delegate.S(value)

    override fun U(value: Long): Float = delegate.U(value)

    private var cancelled = false

    private var completed = false

    private val channel = ru2()

    fun cancel() {
        // The flag is set before the release so a waiter woken by channel.f reads it already
        // updated.
        cancelled = true
        if (channel.c()) channel.f(null)
    }

    fun complete() {
        completed = true
        if (channel.c()) channel.f(null)
    }

    suspend fun awaitSignal() {
        channel.d()
        // Both flags are cleared after the wait, so the next wait starts from a fresh state.
        cancelled = false
        completed = false
    }

    override fun d0(value: Float): Int = delegate.d0(value)

    // Suspends until cancel() or complete() releases the lock, unless one of them already ran.
    suspend fun awaitCompleted(): Boolean {
        if (!completed && !cancelled) {
            channel.d()
            channel.f(null)
        }

        // False when woken by cancel() alone; true if complete() ran, even together with cancel().
        return completed
    }

    override fun r0(value: Long): Long = delegate.r0(value)

    override fun v0(value: Long): Float = delegate.v0(value)

}
