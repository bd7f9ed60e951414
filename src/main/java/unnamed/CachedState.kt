package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The inputs a text measuring cache was built for (ImageGeometryUtils.resolveStateOrNull reuses it
 * only while all of them match) and the sizes measured under them, NaN until first measured.
 */
class CachedState {
    lateinit var direction: LayoutDirection
    lateinit var style: TextStyle
    lateinit var density: Density
    lateinit var fontResolver: FontFamily.Resolver
    var params: TextParams? = null
    lateinit var resolvedStyle: TextStyle
    var lastWidth: Float = Float.NaN
    var lastHeight: Float = Float.NaN
}

/** Further text inputs of a CachedState; a cache is reused only for equal params. */
class TextParams
