/*
 * Measure scope that forwards every density and unit conversion to a wrapped scope while supplying
 * its own layout direction. Its layout method turns a size, an alignment-line map and a placement
 * into a result object. Density and font scale come from the wrapped scope, so replacing that
 * scope changes every conversion made here.
 */
package unnamed;

import android.util.Log;
import androidx.compose.ui.unit.LayoutDirection;
import java.lang.invoke.VarHandle;
import java.util.Map;

public final class DelegatingMeasureScope implements MeasuringScope, DensityScope {
    public final LayoutDirection layoutDirection;
    public final DensityScope scope;

    public DelegatingMeasureScope(DensityScope density, LayoutDirection direction) {
        this.scope = density;
        this.layoutDirection = direction;
    }

    @Override
    public final long convertDpToLong(float f) {
        return this.scope.convertDpToLong(f);
    }

    @Override
    public final long convertLongToLong(long j) {
        return this.scope.convertLongToLong(j);
    }

    @Override
    public final long convertDpToPxLong(float f) {
        return this.scope.convertDpToPxLong(f);
    }

    @Override
    public final float convertDpToSp(float f) {
        return this.scope.convertDpToSp(f);
    }

    @Override
    public final float convertIntToDp(int i) {
        return this.scope.convertIntToDp(i);
    }

    @Override
    public final float convertDpToPxFloat(float f) {
        return this.scope.convertDpToPxFloat(f);
    }

    @Override
    public final int roundTextUnitToPx(long j) {
        return this.scope.roundTextUnitToPx(j);
    }

    @Override
    public final float textUnitToPx(long j) {
        return this.scope.textUnitToPx(j);
    }

    @Override
    public final float getDensity() {
        return this.scope.getDensity();
    }

    @Override
    public final int roundToPx(float f) {
        return this.scope.roundToPx(f);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.layoutDirection;
    }

    @Override
    public final LayoutResult layout(int i, int i2, Map map, Placement placement, ResultMapper resultMapper) {
        // Negative sizes are clamped to 0 before the range check, so -5 becomes 0 and never
        // triggers the warning.
        if (i < 0) {
            i = 0;
        }
        if (i2 < 0) {
            i2 = 0;
        }
        // The mask tests for any bit above the low 24, meaning values over 16777215. For example,
        // 20000000 logs a warning but is still stored unchanged.
        if ((i & -16777216) != 0 || (i2 & -16777216) != 0) {
            Log.w("MeasureScope", "Size(" + i + " x " + i2 + ") is out of range. Each dimension must be between 0 and " + 16777215 + '.');
        }
        MeasureResultImpl result = new MeasureResultImpl();
        result.width = i;
        result.height = i2;
        result.alignmentLines = map;
        result.placement = placement;
        // Orders the writes to the result's fields before the result is returned, so another
        // thread that receives it sees the filled-in fields.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override
    public final long convertPackedLong(long j) {
        return this.scope.convertPackedLong(j);
    }

    @Override
    public final float getFontScale() {
        return this.scope.getFontScale();
    }

    @Override
    public final float toDpFromSize(long j) {
        return this.scope.toDpFromSize(j);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.scope.isLookingAhead();
    }
}
