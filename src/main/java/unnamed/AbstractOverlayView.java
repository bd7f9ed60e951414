/*
 * Abstract base View that also implements GraphicLayerInfo and leaves all behaviour to subclasses.
 * DEFAULT_VALUE is a constant zero assigned in a static block.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import androidx.compose.ui.layout.GraphicLayerInfo;

public abstract class AbstractOverlayView extends View implements GraphicLayerInfo {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractOverlayView(Context context) {
        super(context);
    }
}
