/*
 * Dispatches on a kind byte fixed at construction to apply text to the owner's text field state.
 * Kind 0 takes an AutofillEvent, replaces all text with its text value, turns the autofill
 * highlight on and launches a coroutine in the owner's scope. Kind 1 replaces all text with an
 * AnnotatedString, and any other kind replaces the selected text. Every branch returns false and
 * changes nothing while active is false, otherwise true.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.view.autofill.AutofillValue;
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior;
import androidx.compose.ui.text.AnnotatedString;

public final class AutofillHandler implements Function1 {
    public final byte kind;
    public boolean active;
    /**
     * Read only after the active check passes, so it may stay unset while active is false.
     */
    public TextFieldNode owner;
    
    public AutofillHandler(byte b) {
        this.kind = b;
    }
    
    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                boolean active = this.active;
                TextFieldNode owner = this.owner;
                AutofillEvent autofillEvent = (AutofillEvent) obj;
                // Stays null when the autofill value is not text, so the replacement is skipped
                // but the highlight and coroutine still run.
                CharSequence textValue = null;
                if (!active) {
                    return false;
                }
                AutofillValue autofillValue = autofillEvent.value;
                if (autofillValue.isText()) {
                    textValue = autofillValue.getTextValue();
                }
                if (textValue != null) {
                    owner.textFieldState.replaceAll(textValue);
                }
                owner.autofillHighlightOn.setValue(true);
                TextFieldNodeCoroutine task = new TextFieldNodeCoroutine(owner, null, (byte) 3);
                Async.launch(owner.getCoroutineScope(), null, task, 3);
                return true;
            case 1:
                boolean active2 = this.active;
                TextFieldNode owner2 = this.owner;
                AnnotatedString text = (AnnotatedString) obj;
                if (!active2) {
                    return false;
                }
                owner2.textFieldState.replaceAll(text);
                return true;
            default:
                boolean active3 = this.active;
                TextFieldNode owner3 = this.owner;
                AnnotatedString text2 = (AnnotatedString) obj;
                if (!active3) {
                    return false;
                }
                owner3.textFieldState.replaceSelectedText(text2, false, TextFieldEditUndoBehavior.MergeIfPossible, true);
                return true;
        }
    }
}
