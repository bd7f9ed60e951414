/*
 * Sets a view's focusable mode and whether the system's default focus highlight is drawn.
 */
package unnamed;

import android.view.View;

public abstract class ViewUtils {
    public static final void configureFocus(final View view, final int focusable, final boolean defaultFocusHighlightEnabled) {
        view.setFocusable(focusable);
        view.setDefaultFocusHighlightEnabled(defaultFocusHighlightEnabled);
    }
}
