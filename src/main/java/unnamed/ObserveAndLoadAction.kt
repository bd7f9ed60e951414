/*
 * Pointer-input block that passes its AwaitPointerEventScope, with the stored scope, context,
 * repository and onResult, straight to handlePointerInput, which does all the work.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope

class ObserveAndLoadAction(
    val scope: CoroutineScope,
    val context: DensityDelegate,
    val repository: (Any?, Any?, Any?) -> Any?,
    val onResult: (Any?) -> Any?
) : suspend (AwaitPointerEventScope) -> Unit {

    override suspend fun invoke(pointerScope: AwaitPointerEventScope) {
        handlePointerInput(pointerScope, scope, context, repository, onResult)
    }
}
