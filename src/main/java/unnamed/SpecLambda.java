package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Static slot contents (ComposeHelpers.sharedKeyB..F and H) chosen by kind. Nothing in the tree
 * reads those fields; each kind is written as one of the slot contents the same screens show
 * (the image editor and the trash list, in their order): 16 the "Original" label of the compare
 * hint, 17 the compare icon, 18 and 19 the discard dialog's title and text, 20 the loading row,
 * 21 the trash list's title.
 */
public final class SpecLambda implements Function2 {
    public final byte kind;

    public SpecLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Function2 content;
        switch (this.kind) {
            case 16:
                content = EditorSlots.originalLabel;
                break;
            case 17:
                content = EditorPanels.compareIcon;
                break;
            case 18:
                content = EditorSlots.discardTitle;
                break;
            case 19:
                content = EditorSlots.discardText;
                break;
            case 20:
                content = EditorSlots.loadingRow;
                break;
            case 21:
                content = EditorSlots.trashTitle;
                break;
            default:
                throw new IllegalStateException("SpecLambda kind " + this.kind);
        }
        return content.invoke((Composer) composer, changed);
    }
}
