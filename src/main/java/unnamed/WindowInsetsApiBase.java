package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Base of the project's insets levels: holds the platform insets (features) the levels ask for
 * bounding rects, and the compat insets that own them.
 */
public abstract class WindowInsetsApiBase {
    protected final WindowInsetsCompat insets;
    protected final WindowInsets features;

    protected WindowInsetsApiBase(WindowInsetsCompat insets, WindowInsets windowInsets) {
        this.insets = insets;
        this.features = windowInsets;
    }

    /** A copy of the delegate's platform insets, owned by insets. */
    protected WindowInsetsApiBase(WindowInsetsCompat insets, WindowInsetsApiBase delegate) {
        this(insets, new WindowInsets(delegate.features));
    }

    public abstract List<Rect> getBoundingRects(int i);

    public abstract List<Rect> getBoundingRectsIgnoringVisibility(int i);

    public abstract void reset();
}
