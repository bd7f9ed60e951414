/*
 * Declares lookups that each take a width argument and return a Placeable or ints, plus a
 * snapshot.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

public interface TileSource2 {

    Placeable tileBounds(long fixedWidth);

    int tileColumn(int fixedWidth);

    int zoomLevel(int fixedWidth);

    int tileCount(int fixedWidth);

    int tileRow(int fixedWidth);

    Object snapshot();
}
