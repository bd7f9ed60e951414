package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Slideshow page predicate (id) -> Boolean: GalleryComposables.shouldLoadItem over the loaded ids,
 * the id map and the media list state. The kind only tells the call sites apart (0 advancePage,
 * 1 start id, 2 next id).
 */
public final class LoadablePredicate extends Lambda implements Function1 {
    public final SnapshotStateSet loadedIds;
    public final Map items;
    public final State itemsState;
    public final byte kind;

    public LoadablePredicate(SnapshotStateSet loadedIds, Map items, State itemsState, byte kind) {
        super(1);
        this.loadedIds = loadedIds;
        this.items = items;
        this.itemsState = itemsState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object id) {
        return GalleryComposables.shouldLoadItem(this.loadedIds, this.items, this.itemsState, ((Number) id).longValue());
    }
}
