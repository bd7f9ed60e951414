package unnamed

import sh.hnet.gallery.GalleryApplication

class LoadFactCoroutine(val application: GalleryApplication, val factId: Long?, completion: CoroutineContinuation?, val mode: Byte) :
    SuspendLambdaBase(2, completion),
    BinaryFunction {

    var done: Boolean = false

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as CoroutineContinuation, scope as ScopeHandle) as LoadFactCoroutine)
            .invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        LoadFactCoroutine(application, factId, completion, if (mode.toInt() == 0) 0 else 1)

    override fun invokeSuspend(result: Any?): Any? {
        // On resume, result holds the value produced by withDispatcher and is returned as is.
        return if (done) {
            CoreUtils.throwOnFailure(result)
            result
        } else {
            CoreUtils.throwOnFailure(result)
            val f = application.getNetworkClient().dispatcher
            val z = DataHolderAction(factId, null, if (mode.toInt() == 0) 0 else 1)
            // Set before the call, so a suspended run resumes in the first branch.
            done = true
            ValueSyncCoroutineKt.withDispatcher(f, z, this)
        }
    }
}
