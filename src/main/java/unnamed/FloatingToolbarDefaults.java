package unnamed;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/** Defaults of the selection toolbars (SelectionBars.floatingToolbar). */
public final class FloatingToolbarDefaults {
    public static final FloatingToolbarDefaults INSTANCE = new FloatingToolbarDefaults();

    private FloatingToolbarDefaults() {
    }

    /** A toolbar on containerColor, its content in the theme's matching content colour. */
    public static FloatingToolbarColors colorsFor(long containerColor, Composer composer) {
        return new FloatingToolbarColors(containerColor, ThemeColors.contentColorFor(MaterialTheme.INSTANCE.getColorScheme(composer, 6), containerColor));
    }
}
