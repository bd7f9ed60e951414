package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

/**
 * The system accessibility manager of a view's context.
 */
public final class ManagerHolder {
    public final AccessibilityManager manager;

    public ManagerHolder(View view) {
        this.manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
