package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Row lambdas of TileUtils.DrawTiles, chosen by kind: the bounding-box area of a row of place
 * bounds, kind 0 over the country rows and kind 1 over the region rows. The map labels larger
 * areas first, so they win the label placement.
 */
public final class RowMapper implements Function1 {
    public int[][] rows;
    public final byte kind;

    public RowMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        return TileUtils.area(this.rows[((Number) index).intValue()]);
    }
}
