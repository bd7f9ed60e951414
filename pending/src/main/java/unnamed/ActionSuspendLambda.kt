/*
 * Runs one of three coroutine bodies chosen by caseId. Cases 0 and 2 pick a flow source from a
 * flag or phase and collect it into the given collector, while case 1 hands a PendingAction to an
 * ActionRunner. invoke builds a fresh instance for each call, loads its arguments into state and
 * arg, then starts invokeSuspend. A later resume re-enters invokeSuspend with started set and only
 * rethrows any failure.
 */
package unnamed

import java.lang.invoke.VarHandle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector

// Suspend lambda with three variants; caseId selects which body runs.
class ActionSuspendLambda : SuspendLambdaBase, (Any?, Any?, Any?) -> Any? {
    /**
     * Any value other than 0 or 1 selects the repository and phase body after the when, so caseId
     * 2 runs that code.
     */
    val caseId: Byte
    val owner: Any
    var state: Any? = null
    var arg: Any? = null
    constructor(caseId: Byte, owner: HolderBase, completion: Continuation<Unit>?) : super(3, completion) {
        this.caseId = caseId
        this.owner = owner
    }
    /**
     * Case 1 keeps the runner in arg because invoke copies it from this instance into the new one.
     */
    constructor(runner: ActionRunner, scrollOwner: ScrollOwner, completion: Continuation<Unit>?) : super(3, completion) {
        this.caseId = 1
        this.arg = runner
        this.owner = scrollOwner
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each call gets a new instance, so started begins false for every run, and p3 becomes its
        // completion.
        return when (caseId) {
            0.toByte() -> ActionSuspendLambda(0, owner as ServiceHolder, p3 as Continuation<Unit>?).let {
                it.state = p1
                it.arg = p2
                it.invokeSuspend(Result.success(Unit))
            }
            1.toByte() -> ActionSuspendLambda(arg as ActionRunner, owner as ScrollOwner, p3 as Continuation<Unit>?).let {
                it.state = p1
                it.invokeSuspend(Result.success(Unit))
            }
            else -> ActionSuspendLambda(2, owner as RepositoryHolder, p3 as Continuation<Unit>?).let {
                it.state = p1
                it.arg = p2
                it.invokeSuspend(Result.success(Unit))
            }
        }

    }

    var started: Boolean = false
    override fun invokeSuspend(p1: Result<Any?>): Any? {
        when (caseId) {
            0.toByte() -> {
                // Set only after the first pass, so a resumption just rethrows any failure from
                // the suspended call and returns Unit.
                if (started) {
                    p1.getOrThrow()
                    return Unit
                }
                p1.getOrThrow()
                val q = state as FlowCollector<*>
                val source: FlowSource
                // arg must be a non-null Boolean: true maps the service's current upstream, and
                // false emits a single null value.
                if (arg as Boolean) {
                    val value = (owner as ServiceHolder).service.current.value as UpstreamFlow
                    source = MappedFlow(0).also {
                        it.upstream = value
                        // Orders the field stores before any later store that publishes the new
                        // flow object.
                        VarHandle.storeStoreFence()
                    }
                } else {
                    source = SingleValueFlow(2).also {
                        it.value = null
                        VarHandle.storeStoreFence()
                    }
                }
                // Clearing these before collecting keeps the suspended coroutine from holding the
                // collector and flag.
                state = null
                this.arg = null
                started = true
                // A failed collector rethrows its stored error instead of collecting
                if (q is FailedCollector) throw q.error
                // Passing this as the continuation means a suspension later resumes this lambda
                // with started true.
                return if (source.collectInto(q, this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            1.toByte() -> {
                // Read before the started check; on resume state is null, which the nullable cast
                // accepts.
                val item = state as AnimationItem?
                if (started) {
                    p1.getOrThrow()
                    return Unit
                }
                p1.getOrThrow()
                val runner = arg as ActionRunner
                val action = PendingAction(2).also {
                    it.owner = owner as ScrollOwner
                    it.item = item
                    VarHandle.storeStoreFence()
                }
                state = null
                started = true
                return if (runner.execute(action, this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
        }

        if (started) {
            p1.getOrThrow()
            return Unit
        }
        p1.getOrThrow()
        val q = state as FlowCollector<*>
        val phase = arg as Phase?
        val source: FlowSource
        // Only LivePhase or PendingPhase reads the repository; null or any other phase yields a
        // single PhaseResult(null).
        if (phase != null && (phase is LivePhase || phase is PendingPhase)) {
            val value = (owner as RepositoryHolder).repository.current.value as UpstreamFlow
            source = MappedFlow(1).also {
                it.upstream = value
                VarHandle.storeStoreFence()
            }
        } else {
            val empty = PhaseResult(null)
            source = SingleValueFlow(2).also {
                it.value = empty
                VarHandle.storeStoreFence()
            }
        }
        state = null
        this.arg = null
        started = true
        // A failed collector rethrows its stored error instead of collecting
        if (q is FailedCollector) throw q.error
        // COROUTINE_SUSPENDED tells the caller to wait, and any other result finishes with Unit.
        return if (source.collectInto(q, this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
    }
}
