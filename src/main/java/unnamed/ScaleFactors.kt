package unnamed

/**
 * A rect in normalized image coordinates (0..1 on each axis), e.g. the crop rect.
 */
data class ScaleFactors(
    @JvmField val left: Double,
    @JvmField val top: Double,
    @JvmField val right: Double,
    @JvmField val bottom: Double,
) {
    fun width(): Double = right - left

    fun height(): Double = bottom - top
}
