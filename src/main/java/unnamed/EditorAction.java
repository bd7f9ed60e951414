package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The actions of the image editor's body (GalleryScreenContent), chosen by kind. preview holds the
 * params shown while a gesture or slider is in progress (null when none), history the committed
 * EditHistory of EditParams, resetCounter the key that restarts the preview's crop animation.
 * Function0 kinds: 0 undo, 1 redo, 2 reset, 3 open the save menu, 4 close it, 5 close it and ask
 * to overwrite the original, 6 tap on the preview (commit a preview left over). Function1 kinds:
 * 7 crop dragged (preview), 8 crop drag ended (commit), 9 params in progress (preview), 10 params
 * done (commit), 11 tone control selected, 12 aspect changed (commit, the crop animates).
 */
public final class EditorAction implements Function0, Function1 {
    public final byte kind;
    public ToolState tools;
    public MutableState history;
    public MutableState preview;
    public MutableIntState resetCounter;
    public MutableState menuExpanded;
    public MutableState showSaveDialog;
    public MutableState toneControl;

    public EditorAction(byte kind) {
        this.kind = kind;
    }

    /** An action of kind over the preview and the history (the commit kinds 8 and 10). */
    public static EditorAction of(byte kind, MutableState preview, MutableState history) {
        EditorAction action = new EditorAction(kind);
        action.preview = preview;
        action.history = history;
        return action;
    }

    private EditParams currentParams() {
        EditParams params = (EditParams) preview.getValue();
        return params != null ? params : (EditParams) ((EditHistory) history.getValue()).current;
    }

    private static EditParams withCrop(EditParams p, ScaleFactors crop) {
        return p.copy(p.quarterTurns, p.flipped, p.rotation, crop, p.aspectMode, p.aspectInverted, p.baseRect, p.annotations, p.toneMode);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Ink input still in progress becomes a step first, so undo takes it back.
                if ((Boolean) tools.pendingChange.getValue()) {
                    tools.commitPending.invoke();
                }
                ComposeHelpers.setItemAndNotify(history, resetCounter, ((EditHistory) history.getValue()).undo());
                break;
            }
            case 1:
                ComposeHelpers.setItemAndNotify(history, resetCounter, ((EditHistory) history.getValue()).redo());
                break;
            case 2: {
                tools.commitPending.invoke();
                preview.setValue(null);
                ComposeHelpers.setItemAndNotify(history, resetCounter, ((EditHistory) history.getValue()).push(new EditParams()));
                tools.edited.setValue(Boolean.FALSE);
                break;
            }
            case 3:
                tools.commitPending.invoke();
                menuExpanded.setValue(Boolean.TRUE);
                break;
            case 4:
                menuExpanded.setValue(Boolean.FALSE);
                break;
            case 5:
                menuExpanded.setValue(Boolean.FALSE);
                showSaveDialog.setValue(Boolean.TRUE);
                break;
            case 6: {
                EditParams pending = (EditParams) preview.getValue();
                if (pending != null) {
                    ComposeHelpers.updateSelection(preview, history, pending);
                }
                break;
            }
            default:
                throw new IllegalStateException("EditorAction kind " + kind);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 7:
                preview.setValue(withCrop(currentParams(), (ScaleFactors) value));
                break;
            case 8:
                ComposeHelpers.updateSelection(preview, history, withCrop(currentParams(), (ScaleFactors) value));
                break;
            case 9:
                preview.setValue(value);
                break;
            case 10:
                ComposeHelpers.updateSelection(preview, history, (EditParams) value);
                break;
            case 11:
                toneControl.setValue(value);
                break;
            case 12: {
                preview.setValue(null);
                ComposeHelpers.setItemAndNotify(history, resetCounter, ((EditHistory) history.getValue()).push(value));
                break;
            }
            default:
                throw new IllegalStateException("EditorAction kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
