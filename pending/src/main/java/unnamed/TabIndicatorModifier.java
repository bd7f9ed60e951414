package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the indicator settings. create builds a new node, and update copies all four fields onto
 * an existing one.
 */
public final class TabIndicatorModifier extends ElementFactory {
    public ParcelableMutableState tabPositionsState;
    public int selectedTabIndex;
    public boolean followContentSize;
    public MotionSpec animationSpec;

    @Override
    public final LocalNode create() {
        ParcelableMutableState tabPositions = this.tabPositionsState;
        int selectedIndex = this.selectedTabIndex;
        boolean followContent = this.followContentSize;
        MotionSpec spec = this.animationSpec;

        TabIndicatorNode node = new TabIndicatorNode();
        node.tabPositionsState = tabPositions;
        node.selectedTabIndex = selectedIndex;
        node.followContentSize = followContent;
        node.animationSpec = spec;
        return node;
    }

    @Override
    public final void update(LocalNode node) {
        TabIndicatorNode current = (TabIndicatorNode) node;
        current.tabPositionsState = this.tabPositionsState;
        current.selectedTabIndex = this.selectedTabIndex;
        current.followContentSize = this.followContentSize;
        current.animationSpec = this.animationSpec;
    }

    /**
     * equals covers the same four fields that update copies, so a change to any of them counts as
     * unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TabIndicatorModifier)) return false;
        TabIndicatorModifier modifier = (TabIndicatorModifier) other;
        return Intrinsics.areEqual(this.tabPositionsState, modifier.tabPositionsState)
                && this.selectedTabIndex == modifier.selectedTabIndex
                && this.followContentSize == modifier.followContentSize
                && Intrinsics.areEqual(this.animationSpec, modifier.animationSpec);
    }

    @Override
    public final int hashCode() {
        // tabPositionsState and animationSpec must be non-null here, because hashCode calls their
        // methods directly.
        int base = this.tabPositionsState.hashCode() * 31;
        int combined = HashUtils.combine(HashUtils.combine(this.selectedTabIndex, base, 31), 31, this.followContentSize);
        return this.animationSpec.hashCode() + combined;
    }

    @Override
    public final String toString() {
        ParcelableMutableState tabPositions = this.tabPositionsState;
        int selectedIndex = this.selectedTabIndex;
        boolean followContent = this.followContentSize;
        MotionSpec spec = this.animationSpec;

        // Lists all four fields, in the same order as the constructor assignments in create.
        return "TabIndicatorModifier(tabPositionsState=" + tabPositions
                + ", selectedTabIndex=" + selectedIndex
                + ", followContentSize=" + followContent
                + ", animationSpec=" + spec + ")";
    }
}
