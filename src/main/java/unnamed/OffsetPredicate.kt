package unnamed

/**
 * Point tests for the crop editor's bisection searches, chosen by kind.
 * Kind 13 (moveCrop): does the crop rect shifted by (dx, dy) still fit the rotated image.
 */
class OffsetPredicate(@JvmField val kind: Byte) : (Double, Double) -> Boolean {
    lateinit var state: EditParams
    lateinit var size: Dimensions
    lateinit var rect: ScaleFactors

    override fun invoke(dx: Double, dy: Double): Boolean = when (kind.toInt()) {
        13 -> ScaleFactors(rect.left + dx, rect.top + dy, rect.right + dx, rect.bottom + dy).fitsWithin(state.rotation, size)
        else -> throw IllegalStateException("OffsetPredicate kind $kind")
    }
}
