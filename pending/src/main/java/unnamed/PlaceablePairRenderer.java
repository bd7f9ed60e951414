package unnamed;

import kotlin.Unit;

/**
 * Places up to two items. When both exist they are stacked and centered. A single item is
 * left-aligned and vertically centered.
 */
public final class PlaceablePairRenderer implements ResultMapper {
    public PlaceableItem first;
    public PlaceableItem second;
    public MeasureContext measureScope;
    public int availableWidth;
    public int availableHeight;
    public Integer firstAlignment;
    public Integer secondAlignment;

    @Override
    public final Object map(Object input) {
        PlaceableItem first = this.first;
        PlaceableItem second = this.second;
        zt0 density = this.measureScope;
        int availableWidth = this.availableWidth;
        int availableHeight = this.availableHeight;
        Integer firstAlignment = this.firstAlignment;
        Integer secondAlignment = this.secondAlignment;
        Event2 event = (Event2) input;
        if (first != null) {
            if (second != null) {
                // Both present: the second item is stacked above the first, both centered horizontally.
                firstAlignment.getClass();
                int firstAlignValue = firstAlignment;
                secondAlignment.getClass();
                int secondAlignValue = secondAlignment;
                // Equal alignments give 14dp of padding, otherwise 6dp. A further 3dp is added to
                // form the gap.
                int padding = density.d0(firstAlignValue == secondAlignValue ? 14.0f : 6.0f);
                StyleToken unused = StyleDefaults.defaultToken;
                int gap = density.d0(3.0f) + padding;
                int secondHeight = second.height;
                // The second item sits this many pixels above the first: 20sp plus its own height,
                // minus the first alignment.
                int offset = density.S(Pointers.sp(20)) + secondHeight - firstAlignValue;
                int firstX = (availableWidth - first.width) / 2;
                int firstY = availableHeight - secondAlignValue - gap;
                Event2.place(event, first, firstX, firstY);
                Event2.place(event, second, (availableWidth - second.width) / 2, firstY - offset);
            } else {
                Event2.place(event, first, 0, (availableHeight - first.height) / 2);
            }
        } else if (second != null) {
            Event2.place(event, second, 0, (availableHeight - second.height) / 2);
        }
        return Unit.INSTANCE;
    }
}
