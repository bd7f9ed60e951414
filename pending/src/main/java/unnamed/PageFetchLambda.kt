/*
 * Each invoke builds a fresh copy through create, passing the MutableState as receiver, then
 * starts invokeSuspend. The first pass saves the state in stateHolder, sets didSuspend and hands
 * PageFetchTask to Async.withContext on Dispatchers.Default. If that suspends, a later resume
 * takes the didSuspend branch and reads stateHolder. Both passes end by writing the task's result
 * into the state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons

import androidx.compose.runtime.MutableState
/**
 * Coroutine body that runs [PageFetchTask] on the background dispatcher and stores its result
 * in the receiving [MutableState].
 */
class PageFetchLambda(
    @JvmField val pageWidth: List<*>,
    @JvmField val scale: Double,
    @JvmField val densityBucket: PageLoader,
    continuation: Continuation<Any?>?
) : SuspendLambdaBase(2, continuation),
    Function2<Any?, Any?, Any?> {

    /**
     * Keeps the target state across suspension, because receiver is cleared before the task starts
     * and the resumed pass reads only this field.
     */
    @JvmField
    var stateHolder: MutableState<Any?>? = null

    // Set once the body has been started and may have suspended.
    @JvmField
    var didSuspend: Boolean = false

    /**
     * The MutableState given to invoke; it is read only on the first pass.
     */
    @JvmField
    var receiver: Any? = null

    override fun create(
        continuation: Continuation<Any?>?,
        receiver: Any?
    ): Continuation<Any?> {
        // A new instance per call, so concurrent invocations never share stateHolder or
        // didSuspend.
        val pageWidthsLambda = PageFetchLambda(pageWidth, scale, densityBucket, continuation)
        pageWidthsLambda.receiver = receiver
        return pageWidthsLambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val holder = p1 as MutableState<Any?>?
        return (create(p2 as Continuation<Any?>?, holder) as PageFetchLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        var result: Any? = obj.getOrNull()
        var mutableState = receiver as MutableState<Any?>?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val resumed = didSuspend
        if (resumed) {
            if (!resumed) {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            mutableState = stateHolder
            ResultChecks.throwOnFailure(obj)
        } else {
            ResultChecks.throwOnFailure(obj)
            val dispatcher = Dispatchers.Default
            val task = PageFetchTask(pageWidth, scale, densityBucket, null)
            receiver = null
            // Must be stored before withContext runs, or a resumed pass would have no state to
            // write into.
            stateHolder = mutableState
            didSuspend = true
            result = Async.withContext(dispatcher, task, this)
            // The marker tells the caller to wait; the value arrives later through a second
            // invokeSuspend call with didSuspend already true.
            if (result === suspended) {
                return suspended
            }
        }
        // Both the immediate and the resumed path meet here; a null state passed to invoke fails
        // at the !!.
        mutableState!!.value = result
        return kotlin.Unit
    }
}
