package unnamed

/** 3x3 colour matrices in the column-major layout of android.graphics.ColorSpace.Rgb.getTransform(). */
object Matrices {
    /** The matrix taking linear values in the primaries of [from] to those of [to] (both RGB to XYZ). */
    @JvmStatic
    fun conversion(from: FloatArray, to: FloatArray): FloatArray = times(inverse(to), from)

    /** [conversion] as row-major doubles (ToneMapRenderer transposes them into a shader mat3). */
    @JvmStatic
    fun conversionRows(from: FloatArray, to: FloatArray): DoubleArray {
        val m = conversion(from, to)
        return DoubleArray(9) { m[(it % 3) * 3 + it / 3].toDouble() }
    }

    /** m · v for a column vector v of three values. */
    @JvmStatic
    fun multiply(m: FloatArray, v: DoubleArray): DoubleArray = doubleArrayOf(
        m[0] * v[0] + m[3] * v[1] + m[6] * v[2],
        m[1] * v[0] + m[4] * v[1] + m[7] * v[2],
        m[2] * v[0] + m[5] * v[1] + m[8] * v[2],
    )

    private fun times(a: FloatArray, b: FloatArray): FloatArray {
        val out = FloatArray(9)
        for (col in 0 until 3) {
            for (row in 0 until 3) {
                out[col * 3 + row] = a[row] * b[col * 3] + a[3 + row] * b[col * 3 + 1] + a[6 + row] * b[col * 3 + 2]
            }
        }
        return out
    }

    private fun inverse(m: FloatArray): FloatArray {
        val a = m[0]; val b = m[3]; val c = m[6]
        val d = m[1]; val e = m[4]; val f = m[7]
        val g = m[2]; val h = m[5]; val i = m[8]
        val A = e * i - f * h
        val B = f * g - d * i
        val C = d * h - e * g
        val det = a * A + b * B + c * C
        val out = FloatArray(9)
        out[0] = A / det
        out[1] = B / det
        out[2] = C / det
        out[3] = (c * h - b * i) / det
        out[4] = (a * i - c * g) / det
        out[5] = (b * g - a * h) / det
        out[6] = (b * f - c * e) / det
        out[7] = (c * d - a * f) / det
        out[8] = (a * e - b * d) / det
        return out
    }
}
