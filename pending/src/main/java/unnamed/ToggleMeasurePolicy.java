package unnamed;

import java.lang.invoke.VarHandle;

public final class ToggleMeasurePolicy extends z10 implements j32 {
    public boolean enabled;

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode both depend only on enabled.
        ToggleMeasurePolicy otherModifierNodeElement = obj instanceof ToggleMeasurePolicy ? (ToggleMeasurePolicy) obj : null;
        return otherModifierNodeElement != null && this.enabled == otherModifierNodeElement.enabled;
    }

    @Override
    public final bi2 h(ei2 scope, vh2 measurable, long constraints) {
        // measurable.d runs before the enabled check, so it happens in both branches.
        qb3 placeable = measurable.d(constraints);
        if (!this.enabled) {
            // When disabled the layout reports a zero size.
            return scope.A0(0, 0, f41.k, new v45((byte) 7));
        }
        int width = placeable.k;
        int height = placeable.l;
        wc placement = new wc((byte) 21);
        placement.l = placeable;
        // Publishes the placement only after its l field is set.
        VarHandle.storeStoreFence();
        return scope.A0(width, height, f41.k, placement);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }
}
