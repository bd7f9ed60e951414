package unnamed

import java.lang.invoke.VarHandle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Runs the owner's fling behavior and stores the velocity it leaves over.
class FlingBehaviorContinuation(
    @JvmField val scrollOwner: ScrollOwner,
    @JvmField val velocity: yl3,
    @JvmField val initialVelocity: Float,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(3, completion), aj1 {

    lateinit var result: yl3
    @JvmField var started: Boolean = false
    @JvmField var flingState: yb? = null

    /**
     * Each invocation runs on a fresh instance that holds its own fling scope.
     */
    override fun f(receiver: Any?, ignored: Any?, continuation: Any?): Any? {
        val flingScope = receiver as yb
        val completion = continuation as Continuation<Any?>?
        val target = velocity
        val startVelocity = initialVelocity
        val copy = FlingBehaviorContinuation(scrollOwner, target, startVelocity, completion)
        copy.flingState = flingScope
        return copy.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(resumeValue: Result<Any?>): Any? {
        val scrollScope = flingState
        val suspended = COROUTINE_SUSPENDED
        val resumed = started
        var outcome: Any? = resumeValue.getOrNull()
        val target: yl3
        if (resumed) {
            if (!resumed) {
                xo0.f("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target = result
            resumeValue.getOrThrow()
        } else {
            resumeValue.getOrThrow()
            val args = FlingArgs(0)
            val owner = scrollOwner
            args.owner = owner
            args.scope = scrollScope
            VarHandle.storeStoreFence()
            val behavior = owner.resolvedFlingBehavior
            // The fling scope is cleared before suspending. The velocity target is kept in result
            // for the resumed path.
            flingState = null
            result = velocity
            target = velocity
            started = true
            // The value returned by the fling behavior, immediately or on resume, is stored below
            // as the velocity target's k.
            outcome = behavior.a(args, initialVelocity, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        target.k = (outcome as Number).toFloat()
        return Unit
    }
}
