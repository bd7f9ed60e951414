package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Kind 6: the offset a root-screen panel slides in from and out to: first pixels down from its
 * place.
 */
class OffsetLambda(@JvmField val kind: Byte) : (IntSize) -> IntOffset {
    @JvmField var first: Int = 0

    override fun invoke(size: IntSize): IntOffset = IntOffset(0, first)
}
