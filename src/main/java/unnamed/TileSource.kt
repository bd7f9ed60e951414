package unnamed

import androidx.compose.ui.graphics.ImageBitmap

/**
 * What a zoomable image shows before its tiles (TileLoader): the preview bitmap, and the full size
 * of the image it stands for (upright, in pixels), whose ratio tells how detailed the preview is.
 */
class TileSource(val bitmap: ImageBitmap, val fullSize: FloatSize)
