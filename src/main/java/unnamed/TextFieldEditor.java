/*
 * Holds a text field's editing collaborators. submitEditCommands runs a list of edit commands
 * through the field state's EditProcessor, prefixed by a FinishComposingTextCommand, and passes
 * the resulting TextFieldValue to editCommandHandler.
 */
package unnamed;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.UndoManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.FinishComposingTextCommand;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class TextFieldEditor {
    public TextFieldSelectionManager textFieldState;
    public TextFieldValue textFieldValue;
    public LegacyTextFieldState layoutResult;
    public Function1 editCommandHandler;
    public Clipboard clipboard;
    public OffsetMapping offsetMapping;
    public UndoManager undoManager;
    public boolean isFocused;
    public boolean isEditing;
    public int maxLines;
    public HandleInfo selectionHandle;

    public final void submitEditCommands(List commands) {
        EditProcessor settingsStore = layoutResult.getProcessor();
        // Copies the list, so the insert at index 0 leaves the caller's list untouched.
        ArrayList allCommands = new ArrayList<>(commands);
        // A reset command always runs before the given commands
        allCommands.add(0, new FinishComposingTextCommand());
        // apply returns the value after every command has run; the handler receives that result,
        // and the textFieldValue field is not updated here.
        TextFieldValue processedValue = settingsStore.apply(allCommands);
        editCommandHandler.invoke(processedValue);
    }
}
