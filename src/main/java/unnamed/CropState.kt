package unnamed

/**
 * The editor's crop: quarter turns and flip, free rotation in degrees, the crop rect (normalized),
 * the aspect preset and whether it is swapped, and the rect the rotation fit was taken from.
 */
data class CropState(
    @JvmField val quarterTurns: Int,
    @JvmField val flipped: Boolean,
    @JvmField val rotation: Double,
    @JvmField val cropRect: ScaleFactors,
    @JvmField val aspectMode: CropPreset,
    @JvmField val aspectInverted: Boolean,
    @JvmField val baseRect: ScaleFactors?,
)
