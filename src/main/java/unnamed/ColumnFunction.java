package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.Density;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * The columns of the Photos grid as laid out: the tiles (numeric keys) on the line of the first
 * visible tile, or columnCount when it is set. Also keeps the measured line pitch (tile height plus
 * gutter, px) in pitchState for the layout estimates.
 */
public final class ColumnFunction implements kotlin.jvm.functions.Function0 {
    private final int columnCount;
    private final LazyGridState grid;
    private final Density density;
    private final float gutter;
    private final MutableIntState pitchState;

    public ColumnFunction(int columnCount, LazyGridState grid, Density density, float gutter, MutableIntState pitchState) {
        this.columnCount = columnCount;
        this.grid = grid;
        this.density = density;
        this.gutter = gutter;
        this.pitchState = pitchState;
    }

    @Override
    public Object invoke() {
        List<LazyGridItemInfo> visible = grid.getLayoutInfo().getVisibleItemsInfo();
        LazyGridItemInfo first = null;
        int onLine = 0;
        for (LazyGridItemInfo info : visible) {
            Object key = info.getKey();
            if (!(key instanceof String) || StringsKt.toIntOrNull((String) key) == null) {
                continue;
            }
            if (first == null) {
                first = info;
            }
            if (info.getRow() == first.getRow()) {
                onLine++;
            }
        }
        if (first != null) {
            int pitch = (int) (ComposeUtils.itemSize(first) & 0xffffffffL) + DpMath.roundToPx(density, gutter);
            if (pitchState.getIntValue() != pitch) {
                pitchState.setIntValue(pitch);
            }
        }
        return columnCount > 0 ? columnCount : Math.max(onLine, 1);
    }
}
