package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class StateHolder extends ElementFactory {
    public SizeProvider first;
    public Weight second;
    public Axis third;

    public StateHolder() {
    }

    @Override
    public LocalNode toState() {
        SizeProvider widthSize = this.first;
        Weight widthWeight = this.second;
        Axis widthAxis = this.third;

        NodeState state = new NodeState();
        state.first = widthSize;
        state.second = widthWeight;
        state.third = widthAxis;
        return state;
    }

    @Override
    public void fromState(LocalNode state) {
        NodeState other = (NodeState) state;
        SizeProvider otherWidthSize = this.first;
        Weight otherWidthWeight = this.second;
        Axis otherWidthAxis = this.third;

        other.first = otherWidthSize;
        other.second = otherWidthWeight;
        other.third = otherWidthAxis;
    }

    @Override
    public boolean equals(Object other) {
        // The first two fields are compared by value; the third is compared by identity.
        if (this != other) {
            if (!(other instanceof StateHolder)) return false;
            StateHolder self = this;
            SizeProvider s = self.first;
            StateHolder o = (StateHolder) other;
            SizeProvider otherWidthSize = o.first;
            if (!Intrinsics.areEqual(s, otherWidthSize)) return false;
            if (!Intrinsics.areEqual(self.second, o.second)) return false;
            return self.third == o.third;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combined with multiplier 31 over the same three fields that equals uses, plus the fixed
        // 1237, so equal holders hash alike.
        int result = first.hashCode();
        result = result * 31;
        result += second.hashCode();
        result = result * 31 + 1237;
        result = result * 31;
        result += third.hashCode();
        return result;
    }
}
