/*
 * Lets a node that implements only measure also answer intrinsic size queries. Each default method
 * calls measure once, with three inputs: a scope that wraps the caller's scope and keeps its
 * layout direction, a measurable wrapper tagged min or max and width or height, and constraints
 * built from the given side. It then reads back the matching dimension of the result.
 */
package unnamed;

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.IntrinsicMinMax;
import androidx.compose.ui.layout.IntrinsicWidthHeight;
import androidx.compose.ui.layout.IntrinsicsMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.DelegatableNode;

public interface IntrinsicMeasurePolicy extends DelegatableNode {

    MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints);

    /**
     * Height queries pass the given width into createConstraints and read getHeight back. Min and
     * max build identical constraints and differ only in the DefaultIntrinsicMeasurable's
     * IntrinsicMinMax value.
     */
    default int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        // Only the second argument carries the caller's width, and the other three values are
        // zero; the width queries below pass the height in the fourth position instead.
        long constraints = ConstraintsCalls.createConstraints(0, width, 0, 0, 13);
        return measure(new IntrinsicsMeasureScope(scope, scope.getLayoutDirection()), new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height), constraints).getHeight();
    }
    /**
     * Mirror of the height query: the given height goes into the constraints, and the width of the
     * measure result is returned.
     */
    default int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        long constraints = ConstraintsCalls.createConstraints(0, 0, 0, height, 7);
        return measure(new IntrinsicsMeasureScope(scope, scope.getLayoutDirection()), new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width), constraints).getWidth();
    }
    /**
     * A new scope and measurable wrapper are built on every query, so no measurement is shared
     * between the min and max calls.
     */
    default int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        long constraints = ConstraintsCalls.createConstraints(0, width, 0, 0, 13);
        return measure(new IntrinsicsMeasureScope(scope, scope.getLayoutDirection()), new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height), constraints).getHeight();
    }
    default int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        long constraints = ConstraintsCalls.createConstraints(0, 0, 0, height, 7);
        return measure(new IntrinsicsMeasureScope(scope, scope.getLayoutDirection()), new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width), constraints).getWidth();
    }
}
