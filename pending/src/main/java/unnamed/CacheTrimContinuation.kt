package unnamed

class CacheTrimContinuation(
    private val store: GestureNode,
    private val velocity: Long,
    private val kind: Byte,
) : suspend (Any?) -> Any? {
    /**
     * This gives kind 0 with velocity 0, and kind 0 never reads velocity.
     */
    constructor(store: GestureNode) : this(store, 0L, 0)

    // Kind 0 receives a packed offset; the other kinds ignore their argument.
    override suspend fun invoke(input: Any?): Any? = when (kind.toInt()) {
            0 -> AnimationSpecsKt.applyVelocity(store.scrollLogic, (input as Duration2).packed)
            1 -> {
                val logic = store.scrollLogic
                val source = ScrollBlock(velocity, null, 1)
                logic.scrollWith(InputPriority.UserInput, source)
                Unit
            }
            2 -> {
                val logic = store.scrollLogic
                // Kinds 2 and 3 differ only in the flag passed to onRelease.
                logic.onRelease(velocity, true)
                Unit
            }
            else -> {
                val logic = store.scrollLogic
                logic.onRelease(velocity, false)
                Unit
            }
        }
}
