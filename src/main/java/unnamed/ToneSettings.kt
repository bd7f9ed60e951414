package unnamed

/**
 * The tone edits of the image editor. exposure is in tenths of a stop; the others are percentages
 * from -100 to 100. NONE leaves the picture as it is.
 */
data class ToneSettings(
    @JvmField val exposure: Int = 0,
    @JvmField val contrast: Int = 0,
    @JvmField val highlights: Int = 0,
    @JvmField val shadows: Int = 0,
    @JvmField val saturation: Int = 0,
    @JvmField val warmth: Int = 0,
    @JvmField val sharpness: Int = 0,
) {
    companion object {
        @JvmField
        val NONE = ToneSettings()
    }
}
