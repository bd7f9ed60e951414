package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/**
 * The static placement calls of the arrangements: hand on to the foundation library's internal
 * Arrangement.placeCenter / placeSpaceBetween / placeSpaceEvenly, which sit on Arrangement.INSTANCE.
 */
public final class ArrangementPlacement {

    public static void placeCenter(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        Arrangement.INSTANCE.placeCenter$foundation_layout(totalSize, sizes, outPositions, reverseInput);
    }

    public static void placeSpaceBetween(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        Arrangement.INSTANCE.placeSpaceBetween$foundation_layout(totalSize, sizes, outPositions, reverseInput);
    }

    public static void placeSpaceEvenly(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        Arrangement.INSTANCE.placeSpaceEvenly$foundation_layout(totalSize, sizes, outPositions, reverseInput);
    }

    private ArrangementPlacement() {
    }
}
