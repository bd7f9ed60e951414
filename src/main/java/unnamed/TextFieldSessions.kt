@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.foundation.text.input.internal.InputMethodManager
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.graphics.Matrix
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Opens the input session of a legacy text field and tells it where the focused text is. */
internal fun startInputSession(
    textInputService: TextInputService,
    state: LegacyTextFieldState,
    value: TextFieldValue,
    imeOptions: ImeOptions,
    offsetMapping: OffsetMapping,
) {
    state.inputSession = TextFieldDelegate.onFocus(
        textInputService, value, state.processor, imeOptions, state.onValueChange, state.onImeActionPerformed,
    )
    notifyFocusedRect(state, value, offsetMapping)
}

/** Closes the input session of a legacy text field, if one is open. */
internal fun endInputSession(state: LegacyTextFieldState) {
    val session = state.inputSession
    if (session != null) {
        TextFieldDelegate.onBlur(session, state.processor, state.onValueChange)
    }
    state.inputSession = null
}

/** Reports the focused text's bounds to the open session, once the field is laid out. */
internal fun notifyFocusedRect(state: LegacyTextFieldState, value: TextFieldValue, offsetMapping: OffsetMapping) {
    Snapshot.withoutReadObservation {
        val layoutResult = state.layoutResult ?: return
        val inputSession = state.inputSession ?: return
        val layoutCoordinates = state.layoutCoordinates ?: return
        TextFieldDelegate.notifyFocusedRect(
            value, state.textDelegate, layoutResult.value, layoutCoordinates, inputSession, state.hasFocus, offsetMapping,
        )
    }
}

/** Reads a state for snapshotFlow (kind 28: the "writeable" state of a legacy text field). */
internal class ValueReader(@JvmField val kind: Byte) : () -> Any? {
    @JvmField var capturedFirst: State<Any?>? = null

    override fun invoke(): Any? = capturedFirst!!.value
}

/**
 * Kind 1: follows a legacy text field's "writeable" flag, opening the input session while it is
 * set and the field has focus, and closing it otherwise.
 */
internal class EditCollector(@JvmField val kind: Byte) : FlowCollector<Any?> {
    @JvmField var capturedFirst: LegacyTextFieldState? = null
    @JvmField var capturedSecond: TextInputService? = null
    @JvmField var capturedThird: TextFieldSelectionManager? = null
    @JvmField var capturedFourth: ImeOptions? = null

    override suspend fun emit(value: Any?) {
        val state = capturedFirst!!
        if (value as Boolean && state.hasFocus) {
            val manager = capturedThird!!
            startInputSession(capturedSecond!!, state, manager.value, capturedFourth!!, manager.offsetMapping)
        } else {
            endInputSession(state)
        }
    }
}

/**
 * What GalleryTaskCoroutine2 kind 1 (a legacy text field's input session) publishes its request in,
 * and the trigger that asks the input method to start stylus handwriting.
 */
internal class InputSessionHolder {
    var currentSession: LegacyTextInputMethodRequest? = null
    val stylusHandwritingTrigger: MutableSharedFlow<Unit> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
}

/**
 * Kind 1: once the first frame has passed, every stylus handwriting trigger of [holder] makes
 * [inputMethod] start handwriting.
 */
internal class ScopedTask(
    private val holder: InputSessionHolder,
    private val inputMethod: InputMethodManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withFrameMillis { }
        holder.stylusHandwritingTrigger.collect { inputMethod.startStylusHandwriting() }
    }
}

/** Maps the text field's local coordinates to the screen (the request's cursor anchor matrix). */
internal class RenderRequestAdapter(private val node: LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode) : (Matrix) -> Unit {
    override fun invoke(matrix: Matrix) {
        val coordinates = node.layoutCoordinates
        if (coordinates != null && coordinates.isAttached) {
            coordinates.transformToScreen(matrix)
        }
    }
}
