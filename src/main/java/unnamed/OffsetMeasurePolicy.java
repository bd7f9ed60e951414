/*
 * Layout modifier node that measures its single child with the incoming constraints and reports
 * exactly the child's size. Placement is deferred to a lambda that captures this node and the
 * measured child.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import java.lang.invoke.VarHandle;
import kotlin.collections.MapsKt;

public final class OffsetMeasurePolicy extends Modifier.Node implements MeasuringNode {
    public boolean reverseLayout;
    public float offsetX;
    public float offsetY;

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        Placeable placeable = LayoutOps.measure(measurable, j);
        int i = placeable.getWidth();
        int i2 = placeable.getHeight();
        PlacementLambda placement = new PlacementLambda((byte) 12);
        placement.first = this;
        placement.second = placeable;
        VarHandle.storeStoreFence();
        return measureScope.layout(i, i2, MapsKt.emptyMap(), placement);
    }
}
