package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

/**
 * Content of ComposeHelpers.MediaListScreen's LazyVerticalGrid: one cell (ComposeHelpers.AlbumCountLabel)
 * per trashed item, keyed by its id, at its grid position (index, 3 columns). A tap opens the item,
 * or toggles it while a selection is active; a long press toggles it with a haptic tick.
 */
public final class MediaGridLambda implements Function1 {
    /** Columns of the grid (GridCells.Fixed(3) in MediaListScreen). */
    private static final int COLUMNS = 3;
    public List items;
    public long currentTimeMillis;
    public int gridSizePx;
    public SelectionState selection;
    public HapticFeedback haptics;
    public Function1 onOpenItem;
    public List ids;
    public LazyGridState gridState;
    public CoroutineScope scope;

    @Override
    public final Object invoke(Object scopeObject) {
        LazyGridScope grid = (LazyGridScope) scopeObject;
        final List items = this.items;
        final SelectionState selection = this.selection;
        final HapticFeedback haptics = this.haptics;
        final Function1 onOpenItem = this.onOpenItem;
        Function1 key = index -> ((MediaItem) items.get((Integer) index)).id;
        Function4 cell = (itemScope, indexObject, composerObject, changedObject) -> {
            Composer composer = (Composer) composerObject;
            int index = (Integer) indexObject;
            int changed = (Integer) changedObject;
            if ((changed & 48) == 0) {
                changed |= composer.changed(index) ? 32 : 16;
            }
            if (composer.shouldExecute((changed & 145) != 144, changed & 1)) {
                MediaItem item = (MediaItem) items.get(index);
                Set selectedIds = selection.getSelectedIds();
                long id = item.id;
                boolean active = selection.isActive();
                kotlin.jvm.functions.Function0 toggle = () -> {
                    if (!selectedIds.remove(id)) {
                        selectedIds.add(id);
                    }
                    return Unit.INSTANCE;
                };
                kotlin.jvm.functions.Function0 onClick = () -> {
                    if (selection.isActive()) {
                        toggle.invoke();
                    } else {
                        onOpenItem.invoke(item);
                    }
                    return Unit.INSTANCE;
                };
                kotlin.jvm.functions.Function0 onLongClick = () -> {
                    ComposeUtils.performHapticFeedback(haptics, 0);
                    toggle.invoke();
                    return Unit.INSTANCE;
                };
                ComposeHelpers.AlbumCountLabel(item, index, COLUMNS, active, selection.isSelected(id), onClick, onLongClick, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        };
        grid.items(items.size(), key, null, index -> "trash", (Function4) ComposableLambdaKt.composableLambdaInstance(-1306247112, true, cell));
        return Unit.INSTANCE;
    }
}
