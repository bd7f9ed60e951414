package unnamed;

import java.lang.invoke.VarHandle;

public final class OffsetMeasurePolicy extends LocalNode implements MeasuringNode {
    public boolean reverseLayout;
    public float offsetX;
    public float offsetY;

    @Override
    public final boolean shouldClip() {
        return false;
    }

    @Override
    public final LayoutResult measure(MeasuringScope measureScope, ArrayAccess measurable, long j) {
        // The child is measured with the incoming constraints, and this node takes exactly the
        // child's size.
        MeasuredPlaceable placeable = measurable.tileBounds(j);
        int i = placeable.width;
        int i2 = placeable.height;
        // Placement is deferred to a lambda that captures this node and the measured child.
        PlacementLambda placement = new PlacementLambda((byte) 12);
        placement.first = this;
        placement.second = placeable;
        VarHandle.storeStoreFence();
        return measureScope.layoutWithAlignment(i, i2, Alignments.origin, placement);
    }
}
