package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * Draws the tab-row indicators (material3 TabRowDefaults.PrimaryIndicator and SecondaryIndicator,
 * through TabIndicators). A zero height or colour, or a null shape, means the material3 default.
 */
public final class AnimationHost {
    public static final AnimationHost HOST = new AnimationHost();

    /** The primary indicator, width in dp (NaN: as wide as the tab content), at modifier. */
    public final void animate(float width, float height, int changed, long color, Composer composer, Modifier modifier, Shape shape) {
        int defaults = (height == 0.0f ? 4 : 0) | (color == 0L ? 8 : 0) | (shape == null ? 16 : 0);
        TabIndicators.primaryIndicator(modifier, width, height, color, shape, composer, changed, defaults);
    }

    /** The secondary (full tab width) indicator at modifier. */
    public final void animateIndicator(Modifier modifier, float height, long color, Composer composer, int changed) {
        int defaults = (height == 0.0f ? 2 : 0) | (color == 0L ? 4 : 0);
        TabIndicators.secondaryIndicator(modifier, height, color, composer, changed, defaults);
    }
}
