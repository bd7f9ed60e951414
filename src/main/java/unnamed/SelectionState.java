package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateSet;
import java.util.Set;

/**
 * The media picked in selection mode, by id. The ids live in a snapshot set, so composables that
 * read them recompose when the selection changes. Selection mode is active while any id is picked.
 */
public final class SelectionState {
    private final SnapshotStateSet<Long> selectedIds = new SnapshotStateSet<>();

    public final Set<Long> getSelectedIds() {
        return selectedIds;
    }

    public final boolean isActive() {
        return !selectedIds.isEmpty();
    }

    public final boolean isSelected(long id) {
        return selectedIds.contains(id);
    }

    public final void clear() {
        selectedIds.clear();
    }
}
