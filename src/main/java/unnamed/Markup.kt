package unnamed

/**
 * An annotation drawn on the edited image: a pen or highlighter stroke, or a text box. Positions
 * are fractions of the image size.
 */
sealed interface Markup {
    val id: Long
}

/**
 * A pen or highlighter stroke through points given as fractions of the image size.
 */
data class PathMarkup(
    override val id: Long,
    @JvmField val highlighter: Boolean,
    @JvmField val color: Int,
    @JvmField val width: StrokeWidth,
    @JvmField val points: List<PointD>,
) : Markup {
    /** Stroke width in pixels of an image of this size: its fraction of the shorter side. */
    fun strokeWidth(size: Dimensions): Double = width.fraction * minOf(size.width, size.height)
}

/**
 * A text box centred at position, of one or more lines split at '\n'. size is the font size as a
 * fraction of the shorter image side; textWidth is the width of the longest line in font sizes.
 * rotation is in degrees; mirrored draws it flipped horizontally.
 */
data class TextMarkup(
    override val id: Long,
    @JvmField val text: String,
    @JvmField val position: PointD,
    @JvmField val size: Double,
    @JvmField val rotation: Double,
    @JvmField val mirrored: Boolean,
    @JvmField val color: Int,
    @JvmField val textWidth: Double,
) : Markup {
    /** Font size in pixels of an image of this size. */
    fun fontSize(imageSize: Dimensions): Double = size * minOf(imageSize.width, imageSize.height)

    fun lineCount(): Int = text.split('\n').size
}
