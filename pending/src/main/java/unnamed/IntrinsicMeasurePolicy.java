package unnamed;

public interface IntrinsicMeasurePolicy extends Resource {

    Placeable measure(MeasureScope measureScope, TileSource2 measurable, long constraints);

    /**
     * Height queries pass the given width into createConstraints and read getHeight back. Min and
     * max build identical constraints and differ only in the IntrinsicRequest's IntrinsicMinMax
     * value.
     */
    default int minIntrinsicHeight(IntrinsicMeasureScope scope, TileSource2 measurable, int width) {
        long constraints = DebugTrace.createConstraints(0, width, 0, 0, 13);
        return measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), new IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicDimension.Height, (byte) 2), constraints).getHeight();
    }
    /**
     * Width queries mirror the height ones: the given height goes into createConstraints and
     * getWidth is read back.
     */
    default int minIntrinsicWidth(IntrinsicMeasureScope scope, TileSource2 measurable, int height) {
        long constraints = DebugTrace.createConstraints(0, 0, 0, height, 7);
        return measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), new IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicDimension.Width, (byte) 2), constraints).getWidth();
    }
    default int maxIntrinsicHeight(IntrinsicMeasureScope scope, TileSource2 measurable, int width) {
        long constraints = DebugTrace.createConstraints(0, width, 0, 0, 13);
        return measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), new IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicDimension.Height, (byte) 2), constraints).getHeight();
    }
    default int maxIntrinsicWidth(IntrinsicMeasureScope scope, TileSource2 measurable, int height) {
        long constraints = DebugTrace.createConstraints(0, 0, 0, height, 7);
        return measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), new IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicDimension.Width, (byte) 2), constraints).getWidth();
    }
}
