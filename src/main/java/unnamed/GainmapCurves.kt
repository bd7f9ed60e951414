package unnamed

/**
 * The gain map parameters of a photo, one value per colour channel: ratio range (min, max), gamma
 * and the SDR/HDR offsets, as android.graphics.Gainmap holds them.
 */
class GainmapCurves(
    @JvmField val min: DoubleArray,
    @JvmField val max: DoubleArray,
    @JvmField val gamma: DoubleArray,
    @JvmField val epsilonSdr: DoubleArray,
    @JvmField val epsilonHdr: DoubleArray,
)
