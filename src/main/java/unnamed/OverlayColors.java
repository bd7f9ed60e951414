package unnamed;

import androidx.compose.material3.CardColors;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/** Colours of the overlay cards (the slideshow settings card). */
public final class OverlayColors {
    private OverlayColors() {
    }

    /** Card colours over the packed colour container, its content colour from the theme. */
    public static CardColors forBackground(long container, Composer composer) {
        return Overlays.cardColors(MaterialTheme.INSTANCE.getColorScheme(composer, 6), container);
    }
}
