package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/**
 * The date the floating label of the Photos grid shows: the date of the first visible row of
 * itemList (the grid's rows, one grid item each); none in selection mode, where the bar shows the
 * selection instead.
 */
public final class SelectionFunction implements Function0 {
    private final Map itemCache;
    private final SelectionState selection;
    private final List itemList;
    private final LazyGridState grid;

    public SelectionFunction(Map itemCache, SelectionState selection, List itemList, LazyGridState grid) {
        this.itemCache = itemCache;
        this.selection = selection;
        this.itemList = itemList;
        this.grid = grid;
    }

    @Override
    public Object invoke() {
        if (selection.isActive() || itemList == null) {
            return null;
        }
        return LayoutMetricsFunction.dateOf(itemList, grid.getFirstVisibleItemIndex());
    }
}
