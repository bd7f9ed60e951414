package unnamed

/**
 * Affine transform x' = m00 x + m01 y + m02, y' = m10 x + m11 y + m12.
 */
data class Transform2D(
    @JvmField val m00: Double,
    @JvmField val m01: Double,
    @JvmField val m02: Double,
    @JvmField val m10: Double,
    @JvmField val m11: Double,
    @JvmField val m12: Double,
) {
    companion object {
        @JvmField
        val IDENTITY = Transform2D(1.0, 0.0, 0.0, 0.0, 1.0, 0.0)
    }
}
