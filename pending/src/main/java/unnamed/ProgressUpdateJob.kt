/*
 * Animates the chain state to the float value it currently holds, handing the transition scope,
 * anchors, callback and spec through unchanged.
 */
package unnamed

class ProgressUpdateJob(
    private val state: ChainState,
    private val dispatcher: AnimSpec
) {
    suspend fun run(payload: TransitionScope, view: TransitionAnchors, callback: Any?) {
        val target = (state.floatState as FloatHolder).floatValue
        GraphHelpers.animateToValue(state, target, payload, view, callback, dispatcher)
    }
}
