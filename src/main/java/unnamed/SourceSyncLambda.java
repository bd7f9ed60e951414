package unnamed;

import androidx.compose.foundation.FocusableNode;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks of the text field pointer input (DataSuspendLambda kind 11). Kind 11 is the
 * requestFocus callback the tap and selection gestures get: it asks for focus only while the field
 * is not focused. The field node's own requestFocus is private, so the request goes to its
 * FocusableNode delegate, as that one does, and only while the delegate is attached.
 */
public final class SourceSyncLambda implements Function0<Unit> {
    public final byte kind;
    public TextFieldSelectionState handle;
    public TextFieldDecoratorModifierNode source;

    public SourceSyncLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (!this.handle.isFocused()) {
            this.source.forEachImmediateDelegate$ui_release(delegate -> {
                if (delegate instanceof FocusableNode && delegate.isAttached()) {
                    ((FocusableNode) delegate).requestFocus();
                }
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
