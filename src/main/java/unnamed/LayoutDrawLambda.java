package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;

public final class LayoutDrawLambda implements ResultMapper {
    public AlignmentNode node;
    public long size;
    public int widthPx;
    public int heightPx;
    public MeasureScope density;
    public Placeable painter;

    /**
     * Worked example: widthPx 100 and heightPx 50 pack to (100L << 32) | 50. The mask stops a
     * negative height from filling the high bits.
     */
    @Override
    public final Object map(Object $this$onTransformListener) {
        // Width and height are packed into one long: width in the high 32 bits, height in the low 32 bits
        LayoutOps.place((Placeable.PlacementScope)$this$onTransformListener, painter, LayoutOps.align(node.alignment, size, ((long)widthPx << 32) | (heightPx & 0xFFFFFFFFL), density.getLayoutDirection()));
        return Unit.INSTANCE;
    }
}
