/*
 * Packs the editor's ink tool state, saving flag, back callback, history and discard-dialog state
 * into one no-argument callback that hands all five to ComposeHelpers.onConfirmAction.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Editor callbacks chosen by kind. Kind 0: back in the image editor (BackHandler and the close
 * button): ComposeHelpers.onConfirmAction.
 */
public final class ToolLambda implements Function0 {
    /**
     * The holders are fixed at construction, but their MutableState values can change, and
     * onConfirmAction sees whatever they hold when the callback runs.
     */
    public final ToolState tools;
    public final MutableState saving;
    public final Function0 onBack;
    public final MutableState history;
    public final MutableState showDiscardDialog;
    public final byte kind;

    public ToolLambda(ToolState tools, MutableState saving, Function0 onBack, MutableState history, MutableState showDiscardDialog, byte kind) {
        this.tools = tools;
        this.saving = saving;
        this.onBack = onBack;
        this.history = history;
        this.showDiscardDialog = showDiscardDialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 has an action; any other kind throws when invoked, not when constructed.
        if (this.kind != 0) {
            throw new IllegalStateException("ToolLambda kind " + this.kind);
        }
        ComposeHelpers.onConfirmAction(this.tools, this.saving, this.onBack, this.history, this.showDiscardDialog);
        return Unit.INSTANCE;
    }
}
