@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.content.internal.ReceiveContentConfiguration
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take

/**
 * The project's own form of foundation's TextFieldDecoratorModifierNode as CoroutineBody kind 1
 * (its startInputSession body) reads it: the text field states and options the input session is
 * started with, the IME action callback, the receive-content configuration and the selection
 * update; and as AutofillHandler kind 0 reads it, the autofill highlight and the watch that turns
 * it off. The library node keeps the last five private.
 */
internal class TextFieldNode(
    @JvmField var textFieldState: TransformedTextFieldState,
    @JvmField var textLayoutState: TextLayoutState,
    @JvmField var textFieldSelectionState: TextFieldSelectionState,
    @JvmField var keyboardOptions: KeyboardOptions,
    @JvmField var keyboardActionHandler: KeyboardActionHandler?,
    @JvmField var singleLine: Boolean,
    @JvmField var stylusHandwritingTrigger: MutableSharedFlow<Unit>?,
    @JvmField var receiveContentConfiguration: ReceiveContentConfiguration?,
) : Modifier.Node(), CompositionLocalConsumerModifierNode {

    /**
     * An IME action runs the keyboard action handler, which may fall back on the default action;
     * without a handler the default action runs. Returns whether the action was handled.
     */
    fun onImeActionPerformed(imeAction: ImeAction): Boolean {
        val handler = keyboardActionHandler
        if (handler == null || imeAction == ImeAction.None || imeAction == ImeAction.Default) {
            return defaultKeyboardAction(imeAction)
        }
        handler.onKeyboardAction { defaultKeyboardAction(imeAction) }
        return true
    }

    /** Next / Previous move the focus, Done hides the keyboard; other actions are not handled. */
    private fun defaultKeyboardAction(imeAction: ImeAction): Boolean = when (imeAction) {
        ImeAction.Next -> currentValueOf(LocalFocusManager).moveFocus(FocusDirection.Next)
        ImeAction.Previous -> currentValueOf(LocalFocusManager).moveFocus(FocusDirection.Previous)
        ImeAction.Done -> {
            currentValueOf(LocalSoftwareKeyboardController)?.hide()
            true
        }
        else -> false
    }

    /** Whether the field shows the autofill highlight: set when autofill fills the field. */
    @JvmField val autofillHighlightOn: MutableState<Boolean> = mutableStateOf(false)

    /** The next change of the untransformed text turns the autofill highlight off. */
    suspend fun observeUntransformedTextChanges() {
        snapshotFlow { textFieldState.untransformedText.toString() }
            .drop(1)
            .take(1)
            .collect { autofillHighlightOn.value = false }
    }

    /** A text change from the IME hides the text toolbar. */
    fun updateSelectionState() {
        textFieldSelectionState.updateTextToolbarState(TextToolbarState.None)
    }
}
