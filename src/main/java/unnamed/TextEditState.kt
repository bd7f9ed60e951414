package unnamed

/**
 * A text annotation being typed on the image (InkInputHandler's text tool): the id of the
 * TextMarkup it edits (null for new text), the anchor in image pixels where its first line starts,
 * rotation in degrees, whether it is mirrored, the font size as a fraction of the shorter image
 * side, the ARGB colour and the text typed so far.
 */
data class TextEditState(
    @JvmField val id: Long?,
    @JvmField val anchor: PointD,
    @JvmField val rotation: Double,
    @JvmField val mirrored: Boolean,
    @JvmField val size: Double,
    @JvmField val color: Int,
    @JvmField val text: String,
)
