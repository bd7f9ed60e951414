/*
 * Window insets implementation whose bounding-rect queries, both with and without visibility,
 * convert the int type mask with FeatureTypes.toFeatureType and delegate to the inherited features
 * object. reset does nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class FeatureBoundsApi extends WindowInsetsApiBase {

    public FeatureBoundsApi(WindowInsetsCompat insets, FeatureBoundsApi delegate) {
        super(insets, delegate);
    }

    public FeatureBoundsApi(WindowInsetsCompat insets, WindowInsets windowInsets) {
        super(insets, windowInsets);
    }

    @Override
    public List<Rect> getBoundingRects(int i) {
        return features.getBoundingRects(FeatureTypes.toFeatureType(i));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int i) {
        return features.getBoundingRectsIgnoringVisibility(FeatureTypes.toFeatureType(i));
    }

    @Override
    public void reset() { }
}
