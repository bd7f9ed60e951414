package unnamed

/**
 * Image size in pixels, as doubles so the editor's normalized coordinates scale without rounding.
 */
data class Dimensions(@JvmField val width: Double, @JvmField val height: Double)
