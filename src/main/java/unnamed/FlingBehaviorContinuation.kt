/*
 * Runs the scroll owner's resolvedFlingBehavior inside a NestedScrollScope and writes the Number
 * that performFling returns into a FloatHolder. invoke makes a new instance per call with the
 * given scope, and invokeSuspend then starts performFling. If performFling suspends, a later
 * resume takes the started branch, rethrows any failure and writes the resumed value into the same
 * holder. The started flag serves as the only resume point.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import java.lang.invoke.VarHandle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Runs the owner's fling behavior and stores the velocity it leaves over.
class FlingBehaviorContinuation(
    @JvmField val scrollOwner: ScrollingLogic,
    @JvmField val velocity: FloatHolder,
    @JvmField val initialVelocity: Float,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Keeps the target holder across a suspension, so the resume path writes into the holder that
     * the start path chose.
     */
    lateinit var result: FloatHolder
    @JvmField var started: Boolean = false
    @JvmField var flingState: NestedScrollScope? = null

    override fun invoke(receiver: Any?, ignored: Any?, continuation: Any?): Any? {
        val flingScope = receiver as NestedScrollScope
        val completion = continuation as Continuation<Any?>?
        val target = velocity
        val startVelocity = initialVelocity
        val copy = FlingBehaviorContinuation(scrollOwner, target, startVelocity, completion)
        copy.flingState = flingScope
        return copy.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // The result's raw value, as the state machine reads and checks it.
        val resumeValue = value.value
        val scrollScope = flingState
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val resumed = started
        var outcome = resumeValue
        val target: FloatHolder
        if (resumed) {
            if (!resumed) {
                kotlin.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target = result
            ResultChecks.throwOnFailure(resumeValue)
        } else {
            ResultChecks.throwOnFailure(resumeValue)
            // The AnimationFrame carries the owner and the scope into performFling. The
            // store-store fence orders these field writes before the object is passed on.
            val args = AnimationFrame(0)
            val owner = scrollOwner
            args.target = owner
            args.item = scrollScope
            VarHandle.storeStoreFence()
            val behavior = owner.resolvedFlingBehavior
            // The scope is cleared once it has been copied into args.
            flingState = null
            result = velocity
            target = velocity
            // This is set before performFling, so a resume after suspension takes the first
            // branch.
            started = true
            outcome = behavior.performFling(args, initialVelocity, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // The result must be a Number. For example, a performFling that returns 0f leaves 0 in the
        // holder.
        target.value = (outcome as Number).toFloat()
        return kotlin.Unit
    }
}
