package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

/** The layout coordinates a clip outline is bounded by (GalleryScreenLambda kind 6). */
public final class BoundsProvider {
    public LayoutCoordinates coordinates;
}
