package unnamed;

import kotlin.Unit;

public final class LayoutDrawLambda implements ResultMapper {
    public AlignmentNode node;
    public long size;
    public int widthPx;
    public int heightPx;
    public LayoutContext density;
    public PlaceableItem painter;

    /**
     * Worked example: widthPx 100 and heightPx 50 pack to (100L << 32) | 50. The mask stops a
     * negative height from filling the high bits.
     */
    @Override
    public final Object map(Object $this$onTransformListener) {
        // Width and height are packed into one long: width in the high 32 bits, height in the low 32 bits
        Event2.place((Event2)$this$onTransformListener, painter, node.alignment.align(size, ((long)widthPx << 32) | (heightPx & 0xFFFFFFFFL), density.getLayoutDirection()));
        return Unit.INSTANCE;
    }
}
