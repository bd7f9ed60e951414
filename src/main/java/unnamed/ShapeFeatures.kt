package unnamed

/**
 * The pieces of a rounded polygon outline that MultiEncoder.shortestPairing and contourDistance
 * match between two shapes when morphing (the androidx graphics-shapes model, which is not on the
 * class path): a cubic Bézier segment, a run of them, a corner run, and a feature holding one.
 */
class Cubic(
    /** anchor0 x, y, control0 x, y, control1 x, y, anchor1 x, y. */
    @JvmField val points: FloatArray,
) {
    fun anchorX(): Float = points[6]
    fun anchorY(): Float = points[7]
}

open class Contour(@JvmField val cubics: List<Cubic>)

class CornerContour(cubics: List<Cubic>, @JvmField val convex: Boolean) : Contour(cubics)

class Feature(@JvmField val contour: Contour)
