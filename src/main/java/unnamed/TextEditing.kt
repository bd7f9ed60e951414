package unnamed

import android.graphics.Paint
import androidx.compose.runtime.MutableState

/** Ends the text tool's editing (InkInputHandler: a touch while text is being typed). */
object TextEditing {

    /**
     * Turns the TextEditState in textState into a TextMarkup on the page and hands the page to
     * onCommit, then clears textState. The markup keeps the edit's anchor: its centre lies half
     * the text width along the line and half the block height below the first line, both rotated
     * (InkInputHandler builds the anchor from a markup the opposite way). Blank text removes the
     * edited markup, or adds nothing. tools.edited is set when the page changes.
     */
    @JvmStatic
    fun commit(
        tools: ToolState,
        pageProvider: Function0<Any?>,
        canvasSize: Dimensions,
        onCommit: Function1<EditParams, Unit>,
        textState: MutableState<Any?>,
    ) {
        val edit = textState.value as TextEditState? ?: return
        textState.value = null
        val page = pageProvider.invoke() as EditParams
        val others = page.annotations.filter { it.id != edit.id }
        if (edit.text.isBlank()) {
            if (others.size != page.annotations.size) {
                tools.edited.value = true
                onCommit(page.copy(annotations = others))
            }
            return
        }
        val lines = edit.text.split('\n')
        // Line widths are measured at a 100 px font and kept in font sizes.
        val paint = Paint()
        paint.textSize = 100f
        val textWidth = lines.maxOf { paint.measureText(it).toDouble() } / 100.0
        val fontSize = edit.size * minOf(canvasSize.width, canvasSize.height)
        val lineHeight = 1.2 * fontSize
        val halfWidth = (if (edit.mirrored) 1 else -1) * fontSize * textWidth / 2.0
        val verticalOffset = lineHeight / 2.0 + -lineHeight * lines.size / 2.0
        val radians = Math.toRadians(edit.rotation)
        val centerX = edit.anchor.x - (Math.cos(radians) * halfWidth - Math.sin(radians) * verticalOffset)
        val centerY = edit.anchor.y - (Math.sin(radians) * halfWidth + Math.cos(radians) * verticalOffset)
        val markup = TextMarkup(
            edit.id ?: System.nanoTime(),
            edit.text,
            PointD(centerX / canvasSize.width, centerY / canvasSize.height),
            edit.size,
            edit.rotation,
            edit.mirrored,
            edit.color,
            textWidth,
        )
        val annotations = if (edit.id == null || others.size == page.annotations.size) {
            page.annotations + markup
        } else {
            page.annotations.map { if (it.id == edit.id) markup else it }
        }
        tools.edited.value = true
        onCommit(page.copy(annotations = annotations))
    }
}
