package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Reads lane and item facts from the owner's current layout state on every call.
 */
public final class ListLayoutInfo implements SizeProvider {
    public LayoutModel owner;

    @Override
    public final int getLaneCount() {
        return owner.state().laneCount;
    }

    @Override
    public final boolean hasItems() {
        return !owner.state().items.isEmpty();
    }

    @Override
    public final int getFirstIndex() {
        // Call only while hasItems is true.
        return ((LayoutItem) CollectionsKt.first(owner.state().items)).index;
    }

    @Override
    public final int getSpan() {
        LayoutModel owner = this.owner;
        int gap;
        int lanes;
        LayoutState state;

        if (owner.state().items.isEmpty()) {
            gap = 0;
        } else {
            state = owner.state();
            // The packed size holds the vertical extent in its low 32 bits and the other axis in
            // its high 32 bits.
            gap = (int)(state.axis == Axis.Vertical ? state.packedSize() & 0xFFFFFFFFL : state.packedSize() >> 32);

            // Size per lane, at least 1. For example, 1000 over 3 lanes gives 333. Zero lanes or a
            // quotient below 1 give 1.
            if (((lanes = ComposableFactory.computeLanes(owner.state())) != 0) && ((gap /= lanes) >= 1)) {
                ;
            } else {
                gap = 1;
            }
        }

        return gap;
    }

    @Override
    public final int getOffset() {
        return owner.offset();
    }
}
