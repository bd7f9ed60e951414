package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/**
 * The vertical layout of the Photos grid, estimated from its rows: the top (px) of every row of
 * groups and, last, the whole height. A header starts a new grid line and is large when its day has
 * place names, else small; the tiles of a header fill lines of width / pitch columns. Without a
 * measured pitch (leadingSize 0) there is no layout yet (an empty array).
 * Kind 1 (invoke) gives the offsets; kind 0 (map) gives the date at a fraction 0..1 of the height.
 * The offsets are kept in layoutMap by the groups they were made from.
 */
public final class LayoutMetricsFunction implements Function0, ResultMapper {
    private final HashMap layoutMap;
    private final GridScrollState listState;
    private final DateGroups groups;
    private final int width;
    private final Density density;
    private final int leadingSize;
    private final float scale;
    private final MutableIntState smallSize;
    private final MutableIntState largeSize;
    private final State photoMap;
    private final byte kind;

    public LayoutMetricsFunction(HashMap layoutMap, GridScrollState listState, DateGroups groups, int width, Density density,
            int leadingSize, float scale, MutableIntState smallSize, MutableIntState largeSize, State photoMap, byte kind) {
        this.layoutMap = layoutMap;
        this.listState = listState;
        this.groups = groups;
        this.width = width;
        this.density = density;
        this.leadingSize = leadingSize;
        this.scale = scale;
        this.smallSize = smallSize;
        this.largeSize = largeSize;
        this.photoMap = photoMap;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return rowOffsets(layoutMap, groups, (Map) photoMap.getValue(), width, leadingSize, smallSize.getIntValue(), largeSize.getIntValue());
    }

    /** Kind 0: the date of the row at the given fraction (Float) of the grid's height, null without rows. */
    @Override
    public Object map(Object fraction) {
        float[] offsets = (float[]) invoke();
        if (offsets.length < 2) {
            return null;
        }
        float y = (Float) fraction * offsets[offsets.length - 1];
        return dateOf(groups.rows, rowAt(offsets, y));
    }

    /** Row tops (px) of groups' rows and the total height last; empty while pitch is unknown. */
    static float[] rowOffsets(HashMap cache, DateGroups groups, Map places, int width, int pitch, int small, int large) {
        if (groups == null || pitch <= 0) {
            return new float[0];
        }
        Object cached = cache.get(groups);
        if (cached != null) {
            return (float[]) cached;
        }
        int columns = Math.max(1, Math.round(width / (float) pitch));
        List rows = groups.rows;
        float[] offsets = new float[rows.size() + 1];
        float y = 0.0f;
        int inLine = 0;
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (row instanceof ItemEntry) {
                if (inLine == columns) {
                    y += pitch;
                    inLine = 0;
                }
                offsets[i] = y;
                inLine++;
            } else {
                if (inLine > 0) {
                    y += pitch;
                    inLine = 0;
                }
                offsets[i] = y;
                LocalDate date = dateOf(rows, i);
                y += places != null && places.containsKey(date) ? large : small;
            }
        }
        if (inLine > 0) {
            y += pitch;
        }
        offsets[rows.size()] = y;
        cache.put(groups, offsets);
        return offsets;
    }

    /** The last row whose top is at or above y. */
    static int rowAt(float[] offsets, float y) {
        int low = 0;
        int high = offsets.length - 2;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (offsets[mid] <= y) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    /** The date of a timeline row: its item's or day's date, a month's first day. */
    static LocalDate dateOf(List rows, int index) {
        if (index < 0 || index >= rows.size()) {
            return null;
        }
        Object row = rows.get(index);
        if (row instanceof ItemEntry) {
            return ((ItemEntry) row).date;
        }
        if (row instanceof DayHeader) {
            return ((DayHeader) row).date;
        }
        if (row instanceof MonthHeader) {
            return ((MonthHeader) row).month.atDay(1);
        }
        return null;
    }
}
