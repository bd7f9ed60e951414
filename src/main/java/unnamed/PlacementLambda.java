package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Placement blocks handed to MeasureScope.layout, chosen by kind: 7 places nothing (a disabled
 * ToggleMeasurePolicy), 12 (OffsetMeasurePolicy) places the measured child (second) at the node's
 * (first) offset in dp, mirrored in right-to-left layouts when reverseLayout is set, 21 places the
 * child (second) at the origin (an enabled ToggleMeasurePolicy). No other kind is built in the tree.
 */
public final class PlacementLambda implements Function1 {
    public Object first;
    public Object second;
    public final byte kind;

    public PlacementLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
        switch (this.kind) {
            case 7:
                return Unit.INSTANCE;
            case 12:
                break;
            case 21:
                placementScope.place((Placeable) this.second, 0, 0, 0.0f);
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("PlacementLambda kind " + this.kind);
        }
        OffsetMeasurePolicy node = (OffsetMeasurePolicy) this.first;
        Placeable placeable = (Placeable) this.second;
        int x = DpMath.roundToPx(placementScope, node.offsetX);
        int y = DpMath.roundToPx(placementScope, node.offsetY);
        if (node.reverseLayout) {
            placementScope.placeRelative(placeable, x, y, 0.0f);
        } else {
            placementScope.place(placeable, x, y, 0.0f);
        }
        return Unit.INSTANCE;
    }
}
