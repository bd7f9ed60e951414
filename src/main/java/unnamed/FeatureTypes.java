/*
 * Translates a WindowInsetsCompat type bitmask into the platform's WindowInsets.Type bitmask by
 * testing one bit at a time and OR-ing in the matching platform type.
 */
package unnamed;

import android.view.WindowInsets;

/** Converts WindowInsetsCompat.Type masks to the platform's WindowInsets.Type masks. */
public final class FeatureTypes {
    private FeatureTypes() { }

    public static int toFeatureType(int typeMask) {
        int result = 0;
        // Only bits 1 through 512 are tested; higher bits are ignored, so a mask of 1|2 gives
        // statusBars()|navigationBars().
        for (int i = 1; i <= 512; i <<= 1) {
            if ((typeMask & i) == 0) {
                continue;
            }
            switch (i) {
                case 1:
                    result |= WindowInsets.Type.statusBars();
                    break;
                case 2:
                    result |= WindowInsets.Type.navigationBars();
                    break;
                case 4:
                    result |= WindowInsets.Type.captionBar();
                    break;
                case 8:
                    result |= WindowInsets.Type.ime();
                    break;
                case 16:
                    result |= WindowInsets.Type.systemGestures();
                    break;
                case 32:
                    result |= WindowInsets.Type.mandatorySystemGestures();
                    break;
                case 64:
                    result |= WindowInsets.Type.tappableElement();
                    break;
                case 128:
                    result |= WindowInsets.Type.displayCutout();
                    break;
                case 512:
                    result |= WindowInsets.Type.systemOverlays();
                    break;
                // Bit 256 reaches here and adds nothing, so it never appears in the result.
                default:
                    break;
            }
        }
        return result;
    }
}
