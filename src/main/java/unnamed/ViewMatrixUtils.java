/*
 * Static View helpers: building a view's global matrix with a root-position correction, turning
 * off force dark, and checking pointer coordinates for NaN or infinity.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewMatrixUtils {
    public static final void computeScreenMatrix(View view, float[] values, Matrix out, int[] location) {
        out.reset();
        view.transformMatrixToGlobal(out);
        // Walk up to the root view of the hierarchy
        ViewParent p = view.getParent();
        // Only the root view's positions are used below; the starting view contributes only
        // through transformMatrixToGlobal.
        while (p instanceof View) {
            View parent = (View) p;
            view = parent;
            p = parent.getParent();
        }

        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        view.getLocationInWindow(location);
        // Adds the root's in-window position minus its on-screen position; for example, window
        // (0,0) and screen (0,63) translate by (0,-63).
        out.postTranslate(location[0] - x, location[1] - y);
        StringUtils.fillFromMatrix(out, values);
    }

    public static final void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static final boolean isPointerFinite(MotionEvent event, int index) {
        // With the sign bit cleared, a value below 2139095040 has a non-maximal exponent, so NaN
        // and both infinities fail the check.
        return (Float.floatToRawIntBits(event.getRawX(index)) & 0x7FFFFFFF) < 2139095040 && (Float.floatToRawIntBits(event.getRawY(index)) & 0x7FFFFFFF) < 2139095040;
    }
}
