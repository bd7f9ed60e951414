/*
 * Runs as a single-step suspend lambda that packs xValue and yValue into one Long and passes it to
 * GestureUtils.dispatchOffset on store.scrollable. If that call suspends, the lambda returns
 * COROUTINE_SUSPENDED. On resume, done routes to the first branch, which only checks the result
 * and returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons

class PackedFloatSuspend(val store: PanZoomState, val xValue: Float, val yValue: Float, completion: Continuation<Any?>?) :
    SuspendLambdaBase(2, completion),
    Function2<Any?, Any?, Any?> {

    var done: Boolean = false

    override fun invoke(scope: Any?, completion: Any?): Any? = (create(completion as Continuation<Any?>, scope as CoroutineScope) as PackedFloatSuspend).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        PackedFloatSuspend(store, xValue, yValue, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (done) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // Both floats packed into one long: x in the high half, y in the low half
            val l: Long = (xValue.toRawBits().toLong() shl 32) or (yValue.toRawBits().toLong() and 0xFFFFFFFFL)
            // done is set before the call, so a resume after suspension does not dispatch again.
            done = true
            if (GestureUtils.dispatchOffset(store.scrollable, l, this) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        return kotlin.Unit
    }
}
