package unnamed;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

/**
 * The shared bitmap, canvas and draw scope that ComposeHelpers.renderToBitmap draws the selection
 * handle shape into (the project copy of foundation's HandleImageCache, which is package-private).
 */
public final class BitmapPool {
    public static ImageBitmap imageBitmap;
    public static Canvas canvas;
    public static CanvasDrawScope canvasDrawScope;
}
