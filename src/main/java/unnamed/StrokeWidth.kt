package unnamed

/**
 * Pen widths of the markup tools, as fractions of the shorter image side.
 */
enum class StrokeWidth(@JvmField val fraction: Double) {
    THIN(0.005),
    MEDIUM(0.01),
    THICK(0.02),
}
