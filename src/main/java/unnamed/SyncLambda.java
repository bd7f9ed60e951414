package unnamed;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Launched block of the text field pointer input (DataSuspendLambda kind 11, kind 24 here): the
 * tap gestures of the field, with requestFocus, and a showKeyboard callback that shows the
 * software keyboard of the field's composition (the node's own input-session start is private).
 */
public final class SyncLambda implements Function2<Object, Object, Object> {
    public final TextFieldDecoratorModifierNode node;
    public final TextFieldSelectionState state;
    public final PointerInputScope scope;
    public final Function0<Unit> requestFocus;
    public final byte kind;

    public SyncLambda(TextFieldDecoratorModifierNode node, TextFieldSelectionState state, PointerInputScope scope, Function0<Unit> requestFocus, Continuation continuation, byte kind) {
        this.node = node;
        this.state = state;
        this.scope = scope;
        this.requestFocus = requestFocus;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        TextFieldDecoratorModifierNode node = this.node;
        Function0<Unit> showKeyboard = () -> {
            SoftwareKeyboardController keyboard = CompositionLocalConsumerModifierNodeKt.currentValueOf(node, CompositionLocalsKt.getLocalSoftwareKeyboardController());
            if (keyboard != null) {
                keyboard.show();
            }
            return Unit.INSTANCE;
        };
        return this.state.detectTextFieldTapGestures(this.scope, node.getInteractionSource(), this.requestFocus, showKeyboard, (Continuation) continuation);
    }
}
