package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.jvm.functions.Function2;

/**
 * Provides the theme values through composition locals. ThemeLocal marks that an outer provider is
 * already active.
 */
public abstract class ThemeDefaults {
    public static final ProvidableCompositionLocal ThemeLocal;

    /**
     * A null colors or motion, and the shapes and typography (never passed), fall back to the
     * current theme's values, or in the outermost call to the expressive defaults.
     */
    public static final void provideTheme(final ColorScheme colors, final MotionScheme motion, final Function2 content, Composer c, int changed) {
        MaterialThemeKt.MaterialExpressiveTheme(colors, motion, null, null, content, c, changed, 12);
    }

    /**
     * Provides the four theme values (and the ripple, text selection colors and body text style
     * material3 derives from them) to the content.
     */
    public static final void themedBody(final ColorScheme colors, final MotionScheme motion, final Shapes shapes, final Typography typography, final Function2 content, Composer c, int changed) {
        MaterialThemeKt.MaterialTheme(colors, motion, shapes, typography, content, c, changed, 0);
    }

    static {
        ThemeLocal = MaterialThemeKt.getLocalUsingExpressiveTheme();
    }
}
