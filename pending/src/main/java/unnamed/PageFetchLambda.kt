package unnamed

/**
 * Coroutine body that runs [PageFetchTask] on the background dispatcher and stores its result
 * in the receiving [MutableStateHolder].
 */
class PageFetchLambda(
    @JvmField val pageWidth: List<*>,
    @JvmField val scale: Double,
    @JvmField val densityBucket: PageLoader,
    continuation: CoroutineContinuation?
) : SuspendLambdaBase(2, continuation),
    BinaryFunction {

    @JvmField
    var stateHolder: MutableStateHolder? = null

    // Set once the body has been started and may have suspended.
    @JvmField
    var didSuspend: Boolean = false

    @JvmField
    var receiver: Any? = null

    override fun create(
        continuation: CoroutineContinuation?,
        receiver: Any?
    ): CoroutineContinuation {
        val pageWidthsLambda = PageFetchLambda(pageWidth, scale, densityBucket, continuation)
        pageWidthsLambda.receiver = receiver
        return pageWidthsLambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val holder = p1 as MutableStateHolder?
        return (create(p2 as CoroutineContinuation?, holder) as PageFetchLambda).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * The first call starts the task and, if it suspends, returns; the resume call takes the
     * didSuspend branch and reads the holder back from stateHolder.
     */
    override fun invokeSuspend(obj: Any?): Any? {
        var result = obj
        var mutableState = receiver as MutableStateHolder?
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val resumed = didSuspend
        if (resumed) {
            if (!resumed) {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            mutableState = stateHolder
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val dispatcher = DispatcherPool.background
            val task = PageFetchTask(pageWidth, scale, densityBucket, null)
            // The holder moves from receiver to stateHolder before suspending, because only
            // stateHolder is read on resume.
            receiver = null
            stateHolder = mutableState
            didSuspend = true
            result = CoroutineBuilders.runInContext(dispatcher, task, this)
            if (result === suspended) {
                return suspended
            }
        }
        // Reached with the task's result, either returned directly or delivered on resume.
        mutableState!!.setValue(result)
        return UnitValue.INSTANCE
    }
}
