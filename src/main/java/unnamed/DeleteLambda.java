package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of ComposeHelpers.MediaListScreen (the trash), chosen by kind. Kind 4: the first button
 * of the selection bar, putting the selected items back out of the trash
 * (MediaActionHandler.updateSelection with state false, the new trashed state) and ending the
 * selection.
 */
public final class DeleteLambda implements Function0 {
    public final byte kind;
    public MediaActionHandler notifier;
    public List items;
    public SelectionState selection;

    public DeleteLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 4) {
            throw new IllegalStateException("DeleteLambda kind " + this.kind);
        }
        this.notifier.updateSelection(this.items, Boolean.FALSE, () -> Unit.INSTANCE);
        this.selection.clear();
        return Unit.INSTANCE;
    }
}
