/*
 * A Compose modifier element that carries four tab-indicator settings into a material3
 * TabIndicatorOffsetNode. Compose calls create once to build the node. Afterwards it calls update
 * with a newer element when that element is not equal to the previous one, so equals over all four
 * fields decides when the node is refreshed. The fields are public and mutable and must be filled
 * in before the element is used in a modifier chain.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.TabIndicatorOffsetNode;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.internal.Intrinsics;

public final class TabIndicatorModifier extends ModifierNodeElement {
    /**
     * The State the node reads tab positions from; it must be non-null, since hashCode calls its
     * hashCode.
     */
    public State tabPositionsState;
    public int selectedTabIndex;
    public boolean followContentSize;
    public FiniteAnimationSpec animationSpec;

    @Override
    public final Node create() {
        State tabPositions = this.tabPositionsState;
        int selectedIndex = this.selectedTabIndex;
        boolean followContent = this.followContentSize;
        FiniteAnimationSpec spec = this.animationSpec;

        TabIndicatorOffsetNode node = new TabIndicatorOffsetNode(tabPositions, selectedIndex, followContent, spec);
        node.setTabPositionsState(tabPositions);
        node.setSelectedTabIndex(selectedIndex);
        node.setFollowContentSize(followContent);
        node.setAnimationSpec(spec);
        return node;
    }

    /**
     * Overwrites all four node properties in place instead of building a new node.
     */
    @Override
    public final void update(Node node) {
        TabIndicatorOffsetNode current = (TabIndicatorOffsetNode) node;
        current.setTabPositionsState(this.tabPositionsState);
        current.setSelectedTabIndex(this.selectedTabIndex);
        current.setFollowContentSize(this.followContentSize);
        current.setAnimationSpec(this.animationSpec);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TabIndicatorModifier)) return false;
        TabIndicatorModifier modifier = (TabIndicatorModifier) other;
        // areEqual accepts a null state or spec, which hashCode does not.
        return Intrinsics.areEqual(this.tabPositionsState, modifier.tabPositionsState)
                && this.selectedTabIndex == modifier.selectedTabIndex
                && this.followContentSize == modifier.followContentSize
                && Intrinsics.areEqual(this.animationSpec, modifier.animationSpec);
    }

    @Override
    public final int hashCode() {
        int base = this.tabPositionsState.hashCode() * 31;
        // HashUtils.combine folds in the index and the flag; spec must be non-null, because its
        // hashCode is called.
        int combined = HashUtils.combine(HashUtils.combine(this.selectedTabIndex, base, 31), 31, this.followContentSize);
        return this.animationSpec.hashCode() + combined;
    }

    @Override
    public final String toString() {
        State tabPositions = this.tabPositionsState;
        int selectedIndex = this.selectedTabIndex;
        boolean followContent = this.followContentSize;
        FiniteAnimationSpec spec = this.animationSpec;

        return "TabIndicatorModifier(tabPositionsState=" + tabPositions
                + ", selectedTabIndex=" + selectedIndex
                + ", followContentSize=" + followContent
                + ", animationSpec=" + spec + ")";
    }
}
