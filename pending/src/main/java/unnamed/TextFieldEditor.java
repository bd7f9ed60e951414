package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TextFieldEditor {
    public TextFieldState textFieldState;
    public TextFieldValue textFieldValue;
    public SlideshowState layoutResult;
    public EditCommandHandler editCommandHandler;
    public Clipboard clipboard;
    public OffsetMapping offsetMapping;
    public UndoManager undoManager;
    public boolean isFocused;
    public boolean isEditing;
    public int maxLines;
    public HandleInfo selectionHandle;

    /**
     * The caller's list is copied, so it is left unchanged. The store's processed value is then
     * dispatched as one update.
     */
    public final void submitEditCommands(List commands) {
        SettingsStore settingsStore = layoutResult.settingsStore;
        ArrayList allCommands = new ArrayList<>(commands);
        // A reset command always runs before the given commands
        allCommands.add(0, new ResetCommand());
        TextFieldValue processedValue = settingsStore.layoutEditCommands(allCommands);
        editCommandHandler.dispatch(processedValue);
    }
}
