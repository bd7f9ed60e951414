package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Mappers over one screen state, by kind. Kind 3 (Photos grid, a drawWithContent block): draws the
 * grid, then, while the fast scroller is dragged (state holds a SheetTarget), its thumb at the
 * finger's height on the right edge.
 */
class StateMapper(@JvmField val kind: Byte) : ResultMapper {
    @JvmField var state: MutableState<Any?>? = null

    override fun map(input: Any?): Any? {
        val scope = input as ContentDrawScope
        scope.drawContent()
        val target = state!!.value as SheetTarget? ?: return Unit
        with(scope) {
            val thumb = Size(6.dp.toPx(), 48.dp.toPx())
            val top = (target.fraction * size.height - thumb.height / 2f).coerceIn(0f, (size.height - thumb.height).coerceAtLeast(0f))
            drawRoundRect(Color.Gray, Offset(size.width - thumb.width - 2.dp.toPx(), top), thumb, CornerRadius(thumb.width / 2f))
        }
        return Unit
    }
}
