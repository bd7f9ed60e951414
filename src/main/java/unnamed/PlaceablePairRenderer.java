/*
 * Places up to two measured children in a box of availableWidth by availableHeight during a
 * placement pass. When both are present, each is centered horizontally, and their vertical
 * positions come from two integer alignment values, the density and a 20sp text height. When only
 * one is present, it goes at the left edge, centered vertically.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;

public final class PlaceablePairRenderer implements ResultMapper {
    public Placeable first;
    public Placeable second;
    public MeasureScope measureScope;
    public int availableWidth;
    public int availableHeight;
    public Integer firstAlignment;
    public Integer secondAlignment;

    @Override
    public final Object map(Object input) {
        Placeable first = this.first;
        Placeable second = this.second;
        Density density = this.measureScope;
        int availableWidth = this.availableWidth;
        int availableHeight = this.availableHeight;
        Integer firstAlignment = this.firstAlignment;
        Integer secondAlignment = this.secondAlignment;
        Placeable.PlacementScope event = (Placeable.PlacementScope) input;
        if (first != null) {
            if (second != null) {
                // Both present: the second item is stacked above the first, both centered horizontally.
                firstAlignment.getClass();
                int firstAlignValue = firstAlignment;
                secondAlignment.getClass();
                int secondAlignValue = secondAlignment;
                // 14dp of padding when the two alignment values match, 6dp otherwise; the gap adds
                // a fixed 3dp.
                int padding = DpMath.roundToPx(density, firstAlignValue == secondAlignValue ? 14.0f : 6.0f);
                int gap = DpMath.roundToPx(density, 3.0f) + padding;
                int secondHeight = second.getHeight();
                int offset = LayoutOps.roundSpToPx(density, TextUnitKt.getSp(20)) + secondHeight - firstAlignValue;
                int firstX = (availableWidth - first.getWidth()) / 2;
                // For example, height 200, second alignment 30 and gap 20 put the first child at y
                // 150; the second sits offset pixels higher.
                int firstY = availableHeight - secondAlignValue - gap;
                ComposeForms.place(event, first, firstX, firstY);
                event.place(second, (availableWidth - second.getWidth()) / 2, firstY - offset, 0.0f);
            } else {
                // Only the first child. For example, height 200 and a child height of 40 give y
                // 80.
                event.place(first, 0, (availableHeight - first.getHeight()) / 2, 0.0f);
            }
        } else if (second != null) {
            event.place(second, 0, (availableHeight - second.getHeight()) / 2, 0.0f);
        }
        return Unit.INSTANCE;
    }
}
