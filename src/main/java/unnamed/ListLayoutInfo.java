package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfoKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState;
import kotlin.collections.CollectionsKt;

/**
 * Reads item facts from the owner's current layout info on every call.
 */
public final class ListLayoutInfo implements LazyLayoutBeyondBoundsState {
    public LazyGridState owner;

    @Override
    public final int getItemCount() {
        return owner.getLayoutInfo().getTotalItemsCount();
    }

    @Override
    public final boolean getHasVisibleItems() {
        return !owner.getLayoutInfo().getVisibleItemsInfo().isEmpty();
    }

    @Override
    public final int getLastPlacedIndex() {
        // Call only while hasVisibleItems is true.
        return ((LazyGridItemInfo) CollectionsKt.last(owner.getLayoutInfo().getVisibleItemsInfo())).getIndex();
    }

    @Override
    public final int itemsPerViewport() {
        LazyGridState owner = this.owner;
        int gap;
        int lineSize;
        LazyGridLayoutInfo state;

        if (owner.getLayoutInfo().getVisibleItemsInfo().isEmpty()) {
            gap = 0;
        } else {
            state = owner.getLayoutInfo();
            // The packed size holds the vertical extent in its low 32 bits and the other axis in
            // its high 32 bits.
            gap = (int)(state.getOrientation() == Orientation.Vertical ? ComposeUtils.viewportSize(state) & 0xFFFFFFFFL : ComposeUtils.viewportSize(state) >> 32);

            // Lines per viewport, at least 1: the viewport over the average line size. For example,
            // 1000 over an average of 3 gives 333. A zero average or a quotient below 1 give 1.
            if (((lineSize = LazyGridLayoutInfoKt.visibleLinesAverageMainAxisSize(owner.getLayoutInfo())) != 0) && ((gap /= lineSize) >= 1)) {
                ;
            } else {
                gap = 1;
            }
        }

        return gap;
    }

    @Override
    public final int getFirstPlacedIndex() {
        return owner.getFirstVisibleItemIndex();
    }
}
