/*
 * Mutable holder for one DragEvent, null until a caller assigns it.
 */
package unnamed;

import android.view.DragEvent;

public final class DragEventHolder {
    public DragEvent event;
}
