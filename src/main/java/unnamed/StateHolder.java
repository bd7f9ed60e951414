/*
 * Describes a Compose modifier that carries three values into a NodeState node: a beyond-bounds
 * state, its info, and an orientation. create builds the node once, copying the three fields. When
 * a new element compares unequal to the previous one, update copies its values onto the existing
 * node, so equals and hashCode cover the same three fields that create and update copy.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.internal.Intrinsics;

final class StateHolder extends ModifierNodeElement {
    public LazyLayoutBeyondBoundsState first;
    public LazyLayoutBeyondBoundsInfo second;
    public Orientation third;

    public StateHolder() {
    }

    @Override
    public Node create() {
        LazyLayoutBeyondBoundsState widthSize = this.first;
        LazyLayoutBeyondBoundsInfo widthWeight = this.second;
        Orientation widthAxis = this.third;

        // The node gets its own references to the three values. Reassigning this element's fields
        // afterwards does not reach an existing node until update runs.
        NodeState state = new NodeState();
        state.first = widthSize;
        state.second = widthWeight;
        state.third = widthAxis;
        return state;
    }

    @Override
    public void update(Node state) {
        NodeState other = (NodeState) state;
        LazyLayoutBeyondBoundsState otherWidthSize = this.first;
        LazyLayoutBeyondBoundsInfo otherWidthWeight = this.second;
        Orientation otherWidthAxis = this.third;

        // Overwrites all three node fields in place without comparing them first, so each update
        // call replaces them even when the values are unchanged.
        other.first = otherWidthSize;
        other.second = otherWidthWeight;
        other.third = otherWidthAxis;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StateHolder)) return false;
            StateHolder self = this;
            LazyLayoutBeyondBoundsState s = self.first;
            StateHolder o = (StateHolder) other;
            LazyLayoutBeyondBoundsState otherWidthSize = o.first;
            // Intrinsics.areEqual tolerates nulls on either side. Two elements whose first fields
            // are both null therefore compare equal on that field.
            if (!Intrinsics.areEqual(s, otherWidthSize)) return false;
            if (!Intrinsics.areEqual(self.second, o.second)) return false;
            // Orientation is an enum, so comparing references is enough here.
            return self.third == o.third;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on all three fields, so hashing needs each of them to be non-null. A
        // fixed constant is folded in between the second and third fields. It shifts every hash by
        // the same amount, so it does not change which elements collide.
        int result = first.hashCode();
        result = result * 31;
        result += second.hashCode();
        result = result * 31 + 1237;
        result = result * 31;
        result += third.hashCode();
        return result;
    }
}
