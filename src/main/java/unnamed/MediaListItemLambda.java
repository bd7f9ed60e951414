package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Top bar actions chosen by kind. Kind 2: the overflow menu of ComposeHelpers.MediaListScreen (the
 * trash): "restore all" hands every item to MediaActionHandler.updateSelection with trashed state
 * false; "empty trash" opens the confirmation dialog for all of them (result = ItemsLoaded).
 */
public final class MediaListItemLambda implements Function3 {
    public final byte kind;
    public MediaActionHandler notifier;
    public List items;
    public MutableState menuExpanded;
    public MutableState result;

    public MediaListItemLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rowScope, Object composerObject, Object changedObject) {
        if (this.kind != 2) {
            throw new IllegalStateException("MediaListItemLambda kind " + this.kind);
        }
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            final List items = this.items;
            final MediaActionHandler notifier = this.notifier;
            final MutableState result = this.result;
            EditorSlots.trashMenu(this.menuExpanded, !items.isEmpty(), () -> {
                notifier.updateSelection(items, Boolean.FALSE, () -> Unit.INSTANCE);
                return Unit.INSTANCE;
            }, () -> {
                result.setValue(new ItemsLoaded(new ArrayList(items)));
                return Unit.INSTANCE;
            }, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
