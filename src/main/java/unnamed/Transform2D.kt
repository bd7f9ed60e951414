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
    /** The inverse transform (the determinant is assumed non-zero). */
    fun invert(): Transform2D {
        val det = m00 * m11 - m01 * m10
        return Transform2D(
            m11 / det, -m01 / det, (m01 * m12 - m11 * m02) / det,
            -m10 / det, m00 / det, (m10 * m02 - m00 * m12) / det,
        )
    }

    /** The point this transform maps p to. */
    fun mapPoint(p: PointD): PointD = PointD(m00 * p.x + m01 * p.y + m02, m10 * p.x + m11 * p.y + m12)

    /** The nine values of an android.graphics.Matrix, row by row. */
    fun toMatrixValues(): FloatArray = floatArrayOf(
        m00.toFloat(), m01.toFloat(), m02.toFloat(),
        m10.toFloat(), m11.toFloat(), m12.toFloat(),
        0f, 0f, 1f,
    )

    companion object {
        @JvmField
        val IDENTITY = Transform2D(1.0, 0.0, 0.0, 0.0, 1.0, 0.0)
    }
}
