package unnamed

/**
 * A point with double coordinates, normalized (0..1) or in pixels depending on the caller.
 */
data class PointD(@JvmField val x: Double, @JvmField val y: Double)
