/*
 * Decides whether the Photos grid should offer its fast scroller by estimating how tall the whole
 * grid would be and comparing that with the viewport. Each call rebuilds the row offsets from the
 * current layout map, date groups, photo map and the two live cell sizes, so the answer follows
 * those states as they change. The result is a boxed Boolean, returned through Function0 so that
 * Kotlin callers can invoke it.
 */
package unnamed;

import android.content.ContentResolver;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/**
 * Whether the Photos grid offers its fast scroller: its estimated height (LayoutMetricsFunction's
 * layout) is more than three times the viewport height.
 */
public final class ScrollMetricsFunction implements Function0 {
    private final GridScrollState listState;
    private final DateGroups groups;
    private final HashMap layoutMap;
    private final float height;
    private final ContentResolver contentResolver;
    private final int width;
    private final Density density;
    private final int leadingSize;
    private final float scale;
    private final MutableIntState smallSize;
    private final MutableIntState largeSize;
    private final State photoMap;

    public ScrollMetricsFunction(GridScrollState listState, DateGroups groups, HashMap layoutMap, float height,
            ContentResolver contentResolver, int width, Density density, int leadingSize, float scale,
            MutableIntState smallSize, MutableIntState largeSize, State photoMap) {
        this.listState = listState;
        this.groups = groups;
        this.layoutMap = layoutMap;
        this.height = height;
        this.contentResolver = contentResolver;
        this.width = width;
        this.density = density;
        this.leadingSize = leadingSize;
        this.scale = scale;
        this.smallSize = smallSize;
        this.largeSize = largeSize;
        this.photoMap = photoMap;
    }

    @Override
    public Object invoke() {
        // The photo map and both cell sizes are read at call time, so a change to any of them
        // changes the next estimate. The last entry of the offsets is taken as the grid's total
        // height.
        float[] offsets = LayoutMetricsFunction.rowOffsets(layoutMap, groups, (Map) photoMap.getValue(), width, leadingSize,
                smallSize.getIntValue(), largeSize.getIntValue());
        // An offset array of zero or one entries gives false, which also keeps the last-index read
        // from failing on an empty array. For example, with a viewport height of 800 the last
        // offset must exceed 2400 for the scroller to be offered.
        return offsets.length > 1 && offsets[offsets.length - 1] > 3.0f * height;
    }
}
