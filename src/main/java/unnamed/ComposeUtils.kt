@file:JvmName("ComposeUtils")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Dp-taking library calls for the Java composables of ComposeHelpers: the library forms take Dp
// (an inline class), so their JVM names are mangled and Java cannot call them. Values are in dp.

/**
 * padding(horizontal, vertical) in its lowered default form: bit 1 of mask defaults horizontal,
 * bit 2 defaults vertical (library default 0 dp).
 */
fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
    modifier.padding(
        horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
        vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
    )

/** Width in pixels of text laid out in one line with style. */
fun measureWidth(measurer: TextMeasurer, text: String, style: TextStyle): Int =
    measurer.measure(text, style).size.width

/**
 * PaddingValues(start, top, end, bottom) in its lowered default form: a side whose bit is set in
 * mask (1 start, 2 top, 4 end, 8 bottom) takes the library default 0 dp.
 */
fun paddingValues(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues =
    PaddingValues(
        start = if (mask and 1 != 0) 0.dp else start.dp,
        top = if (mask and 2 != 0) 0.dp else top.dp,
        end = if (mask and 4 != 0) 0.dp else end.dp,
        bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
    )


/**
 * The ordinal of a semantics Role (Button 0, Checkbox 1, Switch 2, RadioButton 3, Tab 4, Image 5,
 * DropdownList 6, ValuePicker 7, Carousel 8); Role is a value class whose value Java cannot read.
 */
fun roleValue(role: Any?): Int =
    when (role as Role) {
        Role.Button -> 0
        Role.Checkbox -> 1
        Role.Switch -> 2
        Role.RadioButton -> 3
        Role.Tab -> 4
        Role.Image -> 5
        Role.DropdownList -> 6
        Role.ValuePicker -> 7
        Role.Carousel -> 8
        else -> -1
    }

/** TextRange.Zero as its packed value (TextRange is a value class Java cannot name). */
fun textRangeZero(): Long = packRange(TextRange.Zero)

/** TextRange.collapsed of a packed range. */
fun isCollapsed(range: Long): Boolean = TextRange((range ushr 32).toInt(), range.toInt()).collapsed

private fun packRange(range: TextRange): Long = (range.start.toLong() shl 32) or (range.end.toLong() and 0xFFFFFFFFL)

/** Modifier.combinedClickable with a click and a long-click action. */
@OptIn(ExperimentalFoundationApi::class)
fun combinedClickable(modifier: Modifier, onClick: () -> Unit, onLongClick: () -> Unit): Modifier =
    modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)

/** Modifier.clickable with its defaults (enabled, no label, no role). */
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/**
 * Modifier.clickable with the caller's interaction source and indication (no label, no role);
 * [defaults] is the lowered default mask of the Java caller, whose label and role are the defaults.
 */
@Suppress("UNUSED_PARAMETER")
fun clickable(
    modifier: Modifier,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClick: () -> Unit,
    defaults: Int,
): Modifier = modifier.clickable(interactionSource, indication, enabled, onClick = onClick)

/** The packed size of the draw scope's draw context (its getter and setter are mangled for Java). */
fun drawContextSize(scope: CanvasDrawScope): Long = scope.drawContext.size.packedValue

/** Sets the size of the draw scope's draw context from a packed Size. */
fun setDrawContextSize(scope: CanvasDrawScope, size: Long) {
    scope.drawContext.size = Size(size)
}

/** The draw scope's size, packed. */
fun drawSize(scope: DrawScope): Long = scope.size.packedValue

/** The cache draw scope's size, packed (drawWithCache; its getter is mangled for Java). */
fun drawSize(scope: CacheDrawScope): Long = scope.size.packedValue

/** DrawScope.drawRect in a packed colour; clear = true draws with BlendMode.Clear (erases). */
fun drawRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, clear: Boolean) {
    scope.drawRect(
        color = Color(color.toULong()),
        topLeft = Offset(topLeft),
        size = Size(size),
        blendMode = if (clear) BlendMode.Clear else DrawScope.DefaultBlendMode,
    )
}

/** DrawScope.drawCircle in a packed colour with a packed centre. */
fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long) {
    scope.drawCircle(color = Color(color.toULong()), radius = radius, center = Offset(center))
}

/** Rect.topLeft, packed (x in the upper 32 bits, y in the lower). */
fun topLeft(rect: Rect): Long = rect.topLeft.packedValue

/** Rect.bottomRight, packed. */
fun bottomRight(rect: Rect): Long = rect.bottomRight.packedValue

/** LayoutCoordinates.windowToLocal on a packed position, result packed. */
fun windowToLocal(coordinates: LayoutCoordinates, position: Long): Long =
    coordinates.windowToLocal(Offset(position)).packedValue

/** TextMeasurer.measure(text, style) with its other defaults (the JVM name is mangled for Java). */
fun measureText(measurer: TextMeasurer, text: String, style: TextStyle): TextLayoutResult =
    measurer.measure(text, style)

/** TextLayoutResult.size, packed with the width in the high 32 bits and the height in the low 32. */
fun layoutSize(layout: TextLayoutResult): Long =
    (layout.size.width.toLong() shl 32) or (layout.size.height.toLong() and 0xFFFFFFFFL)

/** DrawScope.drawText of a measured layout with its top-left corner at a packed Offset. */
fun drawTextAt(scope: DrawScope, layout: TextLayoutResult, topLeft: Long) {
    scope.drawText(layout, topLeft = Offset(topLeft))
}

/**
 * TextStyle.copy of the colour, weight, style (FontStyle value, 1 = Italic) and letter spacing;
 * a null weight or style and an unspecified spacing keep the style's own.
 */
@JvmName("copyStyle")
fun copyStyle(style: TextStyle, color: Color, fontWeight: FontWeight?, fontStyle: Int?, letterSpacing: TextUnit): TextStyle =
    style.copy(
        color = color,
        fontWeight = fontWeight ?: style.fontWeight,
        fontStyle = if (fontStyle != null) FontStyle(fontStyle) else style.fontStyle,
        letterSpacing = if (letterSpacing.isUnspecified) style.letterSpacing else letterSpacing,
    )

/** HapticFeedback.performHapticFeedback with a platform HapticFeedbackConstants value (26 = SEGMENT_TICK). */
fun performHapticFeedback(feedback: HapticFeedback, type: Int) {
    feedback.performHapticFeedback(HapticFeedbackType(type))
}

/** Two ints packed as an IntOffset or IntSize packs them: high in the high 32 bits, low in the low. */
private fun packInts(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xffffffffL)

/** LazyGridItemInfo.offset as its packed IntOffset (x high 32 bits, y low). */
fun itemOffset(item: androidx.compose.foundation.lazy.grid.LazyGridItemInfo): Long = packInts(item.offset.x, item.offset.y)

/** LazyGridItemInfo.size as its packed IntSize (width high 32 bits, height low). */
fun itemSize(item: androidx.compose.foundation.lazy.grid.LazyGridItemInfo): Long = packInts(item.size.width, item.size.height)

/** LazyGridLayoutInfo.viewportSize as its packed IntSize (width high 32 bits, height low). */
fun viewportSize(info: androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo): Long =
    packInts(info.viewportSize.width, info.viewportSize.height)

/** LayoutCoordinates.transformToScreen over a Matrix's values. */
fun transformToScreen(coordinates: LayoutCoordinates, values: FloatArray) {
    coordinates.transformToScreen(androidx.compose.ui.graphics.Matrix(values))
}
