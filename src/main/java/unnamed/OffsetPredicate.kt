package unnamed

/**
 * Point tests for the crop editor's bisection searches, chosen by kind.
 * Kind 13 (moveCrop): does the crop rect shifted by (dx, dy) still fit the rotated image.
 * Kind 2 (corner resize): does the rect from (anchorX, anchorY) to the point (x, y) fit it.
 */
class OffsetPredicate(@JvmField val kind: Byte) : (Double, Double) -> Boolean {
    lateinit var state: EditParams
    lateinit var size: Dimensions
    lateinit var rect: ScaleFactors
    @JvmField var anchorX: Double = 0.0
    @JvmField var anchorY: Double = 0.0

    override fun invoke(dx: Double, dy: Double): Boolean = when (kind.toInt()) {
        2 -> rectFromCorners(anchorX, anchorY, dx, dy).fitsWithin(state.rotation, size)
        13 -> ScaleFactors(rect.left + dx, rect.top + dy, rect.right + dx, rect.bottom + dy).fitsWithin(state.rotation, size)
        else -> throw IllegalStateException("OffsetPredicate kind $kind")
    }
}
