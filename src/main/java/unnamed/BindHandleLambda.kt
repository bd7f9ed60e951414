@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched pointer-input blocks of a text field's selection state (DataSuspendLambda 11 and 12).
 * Kinds 0 and 1 follow touch mode (0 for the field, 1 for its cursor handle). Kind 2 drags the
 * cursor handle: it reports the handle position to the state while the drag lasts. Kind 3 (the
 * scope-first constructor) taps on the cursor handle, toggling the cursor toolbar.
 */
class BindHandleLambda(
    private val state: TextFieldSelectionState,
    private val scope: PointerInputScope,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(scope: PointerInputScope, state: TextFieldSelectionState, completion: Continuation<Any?>?) :
        this(state, scope, completion, 3)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (kind.toInt()) {
            0, 1 -> with(state) { scope.detectTouchMode() }
            2 -> {
                var start = Offset.Zero
                var total = Offset.Zero
                scope.detectDragGestures(
                    onDragStart = {
                        start = state.getCursorRect().bottomCenter
                        total = Offset.Zero
                        state.updateHandleDragging(Handle.Cursor, start)
                    },
                    onDragEnd = { state.clearHandleDragging() },
                    onDragCancel = { state.clearHandleDragging() },
                    onDrag = { _, delta ->
                        total += delta
                        state.updateHandleDragging(Handle.Cursor, start + total)
                    },
                )
            }
            else -> scope.detectTapGestures(onTap = {
                state.updateTextToolbarState(if (state.textToolbarShown) TextToolbarState.None else TextToolbarState.Cursor)
            })
        }
    }
}
