// outcome.value (the Result's internal raw value) needs the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import sh.hnet.gallery.GalleryApplication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first

class LoadFactCoroutine(val application: GalleryApplication, val factId: Long?, completion: Continuation<Any?>?, val mode: Byte) :
    SuspendLambdaBase(2, completion),
    Function2<Any?, Any?, Any?> {

    var done: Boolean = false

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, scope as CoroutineScope) as LoadFactCoroutine)
            .invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        LoadFactCoroutine(application, factId, completion, if (mode.toInt() == 0) 0 else 1)

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // The result's raw value, as the state machine reads and checks it.
        val result = outcome.value
        // On resume, result holds the value produced by first and is returned as is.
        return if (done) {
            ResultChecks.throwOnFailure(result)
            result
        } else {
            ResultChecks.throwOnFailure(result)
            val f = application.getNetworkClient().mediaFlow
            val z = DataHolderAction(factId, null, if (mode.toInt() == 0) 0 else 1)
            // Set before the call, so a suspended run resumes in the first branch.
            done = true
            SuspendCalls.first(f, z, this)
        }
    }
}
