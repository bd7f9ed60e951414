package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One tap-and-press gesture (ObserveAndLoadAction): the press scope is reset for it, the first
 * down is consumed and handed to onPress (a suspend function of the press scope and the down
 * position, in its lowered form), then the press is released and onTap gets the up position, or
 * cancelled when the pointer goes away without an up. A function value with the gesture scope as
 * receiver: AwaitPointerEventScope lets only its own extensions suspend on it.
 */
val handlePointerInput: suspend AwaitPointerEventScope.(
    scope: CoroutineScope,
    pressScope: DensityDelegate,
    onPress: (Any?, Any?, Any?) -> Any?,
    onTap: (Any?) -> Any?,
) -> Unit = { scope, pressScope, onPress, onTap ->
    scope.launch { pressScope.awaitSignal() }
    val down = awaitFirstDown()
    down.consume()
    scope.launch {
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> onPress(pressScope, down.position, cont) }
    }
    val up = waitForUpOrCancellation()
    if (up == null) {
        scope.launch { pressScope.cancel() }
    } else {
        up.consume()
        scope.launch { pressScope.complete() }
        onTap(up.position)
    }
}
