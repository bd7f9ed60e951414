package unnamed

class PackedFloatSuspend(val store: PanZoomState, val xValue: Float, val yValue: Float, completion: CoroutineContinuation?) :
    SuspendLambdaBase(2, completion),
    BinaryFunction {

    var done: Boolean = false

    override fun invoke(scope: Any?, completion: Any?): Any? = (create(completion as CoroutineContinuation, scope as ScopeHandle) as PackedFloatSuspend).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        PackedFloatSuspend(store, xValue, yValue, completion)

    override fun invokeSuspend(result: Any?): Any? {
        if (done) {
            CoreUtils.throwOnFailure(result)
        } else {
            // Masking y stops its sign bits from filling the high half that holds x.
            CoreUtils.throwOnFailure(result)
            // Both floats packed into one long: x in the high half, y in the low half
            val l: Long = (xValue.toRawBits().toLong() shl 32) or (yValue.toRawBits().toLong() and 0xFFFFFFFFL)
            // done is set before dispatching, so a resume after suspension takes the first branch
            // and returns Unit.
            done = true
            if (GestureUtils.dispatchOffset(store.scrollable, l, this) == SuspendState.COROUTINE_SUSPENDED) return SuspendState.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }
}
