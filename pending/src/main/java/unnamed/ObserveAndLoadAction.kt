package unnamed

import kotlinx.coroutines.CoroutineScope

class ObserveAndLoadAction(
    val scope: CoroutineScope,
    val context: GestureState,
    val repository: (Any?, Any?, Any?) -> Any?,
    val onResult: (Any?) -> Any?
) : suspend (PointerScope) -> Unit {

    /**
     * Hands the captured scope, state and callbacks to handlePointerInput with this pointer scope.
     */
    override suspend fun invoke(pointerScope: PointerScope) {
        handlePointerInput(pointerScope, scope, context, repository, onResult)
    }
}
