package unnamed

class ValueAnimationCoroutine(
    private val floatState: FloatHolder,
    private val animator: Animator2,
    private val targetState: AnimationTarget,
    private val delay: Float
) {
    suspend fun run(item: AnimationItem?, details: Any?) {
        val frame = AnimationFrame(2.toByte())
        frame.target = targetState
        frame.item = item
        val dst = floatState
        val result = animator.animate(frame, delay)
        // The animator's result is stored as a Float; a non-number result throws
        // ClassCastException.
        dst.value = (result as Number).toFloat()
    }
}
