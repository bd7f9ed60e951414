/*
 * Layout node that measures its child and, when enabled, reports the child's size and places it
 * through a PlacementLambda. When disabled it reports a 0 by 0 layout. Equality and hash depend on
 * enabled alone.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import java.lang.invoke.VarHandle;
import kotlin.collections.MapsKt;

public final class ToggleMeasurePolicy extends Modifier.Node implements MeasuringNode {
    /**
     * Read on each measure call to choose full size or zero size.
     */
    public boolean enabled;

    @Override
    public final boolean equals(Object obj) {
        ToggleMeasurePolicy otherModifierNodeElement = obj instanceof ToggleMeasurePolicy ? (ToggleMeasurePolicy) obj : null;
        // Null and other types compare unequal.
        return otherModifierNodeElement != null && this.enabled == otherModifierNodeElement.enabled;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        // LayoutOps.measure runs before the enabled check, so it happens in both branches.
        Placeable placeable = LayoutOps.measure(measurable, constraints);
        if (!this.enabled) {
            // The byte-7 lambda is given no reference to the child placeable.
            return scope.layout(0, 0, MapsKt.emptyMap(), new PlacementLambda((byte) 7));
        }
        int width = placeable.getWidth();
        int height = placeable.getHeight();
        PlacementLambda placement = new PlacementLambda((byte) 21);
        placement.second = placeable;
        // Publishes the placement only after its second field is set.
        VarHandle.storeStoreFence();
        return scope.layout(width, height, MapsKt.emptyMap(), placement);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which also compares enabled alone.
        return Boolean.hashCode(this.enabled);
    }
}
