/*
 * Handles one pointer gesture over an annotated page as a hand-written resumable suspend body. It
 * waits for the first down, derives the view transform, its scale and a hit radius, and finds the
 * touched text annotation. It then loops over pointer events until no pointer is pressed or the
 * first pointer lifts, and finishes by committing a stroke, an erase, a text move or a new text
 * edit state. Every local the loop needs is copied into fields with stateLabel 2 before each await
 * and restored when the body resumes. In-progress page changes go to pageUpdater, while final
 * results go to selectionUpdater.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

import androidx.compose.runtime.MutableState
/**
 * create copies these constructor values into each new instance. pointBuffer is shared and is
 * emptied at both the start and the end of a stroke.
 */
class InkInputHandler(
    val pageProvider: Function0<Any?>,
    val baseRadius: Float,
    val canvasSize: Dimensions,
    val pointBuffer: MutableList<PointD>,
    val pageUpdater: Function1<EditParams, Unit>,
    val selectionUpdater: Function1<EditParams, Unit>,
    val toolSettings: ToolState,
    val transformState: MutableState<Any?>,
    val toolState: MutableState<Any?>,
    val textState: MutableState<Any?>,
    val strokeWidthState: MutableFloatState,
    val zoomState: MutableState<Any?>,
    completion: Continuation<Any?>?) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The fields from here to scope hold the loop's locals across a suspension. They are written
     * together before each awaitPointerEvent and read back under label 2.
     */
    var sample:PointerInputChange? = null
    var basePage:EditParams?= null
    var transform: Transform2D? = null
    var inverseTransform: Transform2D? = null
    var tool: InkTool? = null
    var selectedItem:TextMarkup?=null
    var currentPage:EditParams?=null
    var scale: Double = 0.0
    var eraserRadius: Double = 0.0
    /**
     * Holds gestureMode: 0 means no movement yet, 1 a stroke or erase past slop, 2 a canvas pinch,
     * 3 a text drag and 4 a text pinch.
     */
    var drawMode: Byte = 0
    /**
     * Holds the loop's dragged flag, which becomes true once a text drag has started.
     */
    var shiftHeld: Boolean = false
    /**
     * 0 means not yet started, 1 means waiting for the first down, and 2 means waiting for a later
     * pointer event.
     */
    var stateLabel: Byte = 0
    var scope: AwaitPointerEventScope? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as AwaitPointerEventScope?
        return (create(p2 as Continuation<Any?>?, scope) as InkInputHandler).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val inkInputHandler = InkInputHandler(
            pageProvider,
            baseRadius,
            canvasSize,
            pointBuffer,
            pageUpdater,
            selectionUpdater,
            toolSettings,
            transformState,
            toolState,
            textState,
            strokeWidthState,
            zoomState,
            completion
        )

        // The pointer scope is stored here because invokeSuspend reads it from the field on every
        // entry.
        inkInputHandler.scope = value as AwaitPointerEventScope?
        return inkInputHandler
    }

    /**
     * Returns COROUTINE_SUSPENDED while awaiting pointer input, and Unit once the gesture is
     * handled or abandoned.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val scope = this.scope as AwaitPointerEventScope
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = Unit
        val down: PointerInputChange
        val startPage: EditParams
        val viewTransform: Transform2D
        val inverse: Transform2D
        val activeTool: InkTool?
        val hitItem: TextMarkup?
        var page: EditParams
        val viewScale: Double
        val hitRadius: Double
        var gestureMode: Int
        var dragged: Boolean
        var eventResult: Any? = null
        // Whether the loop must suspend for the next pointer event before handling it
        var awaitNext: Boolean

        // Label 0/1: waiting for the first down; label 2: resumed after a pointer event
        when (stateLabel.toInt()) {
            0, 1 -> {
                val firstDown: Any?
                if (stateLabel.toInt() == 0) {
                    result.getOrThrow()
                    this.scope = scope
                    // The label is set before awaiting, so a resumption delivers the down event
                    // through result in the else branch below.
                    stateLabel = 1
                    // The pointer scope restricts its suspend calls to code running with it as receiver.
                    val awaitDown: suspend AwaitPointerEventScope.() -> Any? = { awaitFirstDown() }
                    firstDown = awaitDown.startCoroutineUninterceptedOrReturn(scope, this)
                    if (firstDown == suspended) {
                        return suspended
                    }
                } else {
                    firstDown = result.getOrThrow()
                }
                down = firstDown as PointerInputChange
                startPage = pageProvider.invoke() as EditParams
                // Without a view transform the gesture is dropped before anything is changed.
                viewTransform = transformState.value as Transform2D? ?: return unit
                inverse = viewTransform.invert()
                // The length of the transform's first column is its scale. For example, m00 = 2
                // and m10 = 0 give 2, so a baseRadius of 24 becomes a hitRadius of 12 in page
                // units.
                viewScale = Math.hypot(viewTransform.m00, viewTransform.m10)
                hitRadius = baseRadius / viewScale
                activeTool = toolState.value as InkTool?
                if ((textState.value as TextEditState?) != null) {
                    // While a text edit is open, a new touch commits that edit and does nothing
                    // else.
                    TextEditing.commit(toolSettings, pageProvider, canvasSize, selectionUpdater, textState)
                    return unit
                }
                val items = startPage.annotations
                val downPoint = transformPoint(inverse, down.position)
                // Topmost annotation under the first touch
                hitItem = items.lastOrNull {
                    it is TextMarkup && it.pointCovered(downPoint, hitRadius, canvasSize)
                } as? TextMarkup
                // Clears any points left in the shared buffer before a new stroke can start.
                pointBuffer.clear()
                page = startPage
                gestureMode = 0
                dragged = false
                awaitNext = true
            }
            2 -> {
                // Label 2 restores the saved locals, and the event delivered through result is
                // then handled without waiting again.
                dragged = shiftHeld
                gestureMode = drawMode.toInt()
                hitRadius = eraserRadius
                viewScale = this.scale
                page = currentPage!!
                hitItem = selectedItem
                activeTool = this.tool
                inverse = inverseTransform!!
                viewTransform = this.transform!!
                startPage = this.basePage!!
                down = sample!!
                eventResult = result.getOrThrow()
                awaitNext = false
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // Each pass handles exactly one pointer event, and control only leaves the loop when the
        // gesture ends.
        while (true) {
            if (awaitNext) {
                this.scope = scope
                sample = down
                basePage = startPage
                transform = viewTransform
                inverseTransform = inverse
                tool = activeTool
                selectedItem = hitItem
                currentPage = page
                scale = viewScale
                eraserRadius = hitRadius
                drawMode = gestureMode.toByte()
                shiftHeld = dragged
                // The label must be set before awaiting, so that the next resumption takes the
                // restore branch.
                stateLabel = 2
                val awaitEvent: suspend AwaitPointerEventScope.() -> Any? = { awaitPointerEvent(PointerEventPass.Main) }
                eventResult = awaitEvent.startCoroutineUninterceptedOrReturn(scope, this)
                if (eventResult == suspended) {
                    return suspended
                }
            }
            awaitNext = true

            val event = eventResult as PointerEvent
            val changes = event.changes
            val pressedCount = changes.count { it.pressed }
            // The gesture ends when every pointer is up.
            if (pressedCount == 0) {
                break
            }

            // Two or more pointers start a pinch unless a stroke or erase is already under way, so
            // a second finger cannot interrupt a stroke.
            if (pressedCount >= 2 && gestureMode != 1) {
                val centroid = event.calculateCentroid(false)
                if (gestureMode == 0 || gestureMode == 3) {
                    // Mode 0 or 3 becomes 4 if the first touch hit a text annotation with the text
                    // tool, and 2 otherwise. Once the mode is 2 or 4 it stays that way.
                    gestureMode = if (hitItem != null && activeTool == InkTool.TEXT) 4 else 2
                }
                if (gestureMode == 4 && hitItem != null) {
                    // Pinch on a text annotation: move, scale and rotate it
                    val annotation = page.annotations.firstOrNull { it.id == hitItem.id } as? TextMarkup ?: hitItem
                    val position = annotation.position
                    val height = canvasSize.height
                    val width = canvasSize.width
                    val originX = position.x * width
                    val originY = position.y * height
                    val from = transformPoint(inverse, centroid)
                    val to = transformPoint(inverse, centroid + event.calculatePan())
                    // The stored position is a fraction of the canvas. For example, with width
                    // 1000 and x 0.2 the origin is at 200, and a page-space pan from 300 to 350
                    // gives 250 / 1000 = 0.25.
                    val newPosition = PointD((originX + to.x - from.x) / width, (originY + to.y - from.y) / height)
                    // The scale is clamped to 0.01..0.5, so a zoom of 3 on size 0.2 gives 0.5.
                    val newSize = (annotation.size * event.calculateZoom()).coerceIn(0.01, 0.5)
                    val rotation = annotation.rotation
                    var rotationDelta = event.calculateRotation().toDouble()
                    // A mirrored view flips the rotation direction
                    if (viewTransform.m11 * viewTransform.m00 - viewTransform.m10 * viewTransform.m01 < 0.0) {
                        rotationDelta = -rotationDelta
                    }
                    val updated = annotation.copy(size = newSize, position = newPosition, rotation = rotation + rotationDelta)
                    page = page.copy(annotations = page.annotations.map { if (it.id == updated.id) updated else it })
                    pageUpdater.invoke(page)
                } else {
                    // Pinch on the canvas: zoom and pan the view
                    val zoom = strokeWidthState.floatValue
                    // The value is multiplied by the pinch zoom and clamped to 1..8. For example,
                    // 2.0 × 1.5 gives 3.0, and 6 × 2 is capped at 8.
                    strokeWidthState.floatValue = (event.calculateZoom() * zoom).coerceIn(1.0f, 8.0f)
                    zoomState.value = (
                        (zoomState.value as Offset) + event.calculatePan()
                    )
                }
                // All changes are consumed, so other pointer handlers ignore the pinch.
                for (change in changes) {
                    change.consume()
                }
                continue
            }

            // After a pinch, the single-pointer events left when a finger lifts are swallowed
            // instead of starting a stroke or drag.
            if (gestureMode == 2 || gestureMode == 4) {
                for (change in changes) {
                    change.consume()
                }
                continue
            }

            // Only the first pointer drives single-touch tools, and the gesture ends when it is
            // gone or released.
            val change = changes.firstOrNull { it.id == down.id }
            if (change == null || !change.pressed) {
                break
            }
            val position = change.position
            // Once a stroke or erase is under way the slop test is skipped. Until then, the
            // pointer must move more than touchSlop from the down point.
            val pastSlop = gestureMode == 1 ||
                (position - down.position).getDistance() > scope.viewConfiguration.touchSlop
            when (activeTool!!) {
                InkTool.PEN, InkTool.HIGHLIGHTER -> {
                    if (pastSlop) {
                        // The first point stored is the down position, so the stroke starts where
                        // the finger landed. Points are kept as fractions of the canvas size.
                        if (pointBuffer.isEmpty()) {
                            val start = transformPoint(inverse, down.position)
                            pointBuffer.add(PointD(start.x / canvasSize.width, start.y / canvasSize.height))
                        }
                        val point = transformPoint(inverse, position)
                        pointBuffer.add(PointD(point.x / canvasSize.width, point.y / canvasSize.height))
                        gestureMode = 1
                    }
                }
                InkTool.ERASER -> {
                    if (pastSlop) {
                        val firstMove = gestureMode != 1
                        // On the first move, the down point is also passed through
                        // removeUncovered, so the spot touched before passing slop counts too.
                        var remaining = page.annotations.removeUncovered(transformPoint(inverse, position), hitRadius, canvasSize)
                        if (firstMove) {
                            remaining = remaining.removeUncovered(transformPoint(inverse, down.position), hitRadius, canvasSize)
                        }
                        // The page is only replaced and pushed when the annotation count changed.
                        if (remaining.size != page.annotations.size) {
                            page = page.copy(annotations = remaining)
                            pageUpdater.invoke(page)
                        }
                        gestureMode = 1
                    }
                }
                InkTool.TEXT -> {
                    // Dragging needs a hit annotation. Once dragged is true, the slop test is no
                    // longer applied.
                    if (hitItem != null && (dragged ||
                            (position - down.position).getDistance() > scope.viewConfiguration.touchSlop)) {
                        // Drag the selected text annotation
                        val current = transformPoint(inverse, position)
                        val start = transformPoint(inverse, down.position)
                        val dx = current.x - start.x
                        val dy = current.y - start.y
                        // The offset is measured from the down point and applied to hitItem's
                        // original position, so each event places the text anew instead of adding
                        // up. For example, with width 800, x 0.5 and dx 80, x becomes 480 / 800 =
                        // 0.6.
                        val origin = hitItem.position
                        val width = canvasSize.width
                        val height = canvasSize.height
                        val moved = hitItem.copy(
                            position = PointD((origin.x * width + dx) / width, (origin.y * height + dy) / height)
                        )
                        page = page.copy(annotations = page.annotations.map { if (it.id == moved.id) moved else it })
                        pageUpdater.invoke(page)
                        dragged = true
                        gestureMode = 3
                    }
                }
            }
            change.consume()
        }

        // A non-empty buffer means a pen or highlighter stroke passed slop and is committed as a
        // new path.
        if (!pointBuffer.isEmpty()) {
            // Drop intermediate points closer than 1.5 screen pixels to the last kept one
            val minSpacing = 1.5 / viewScale
            // Points are scaled back to page units so spacing is measured in the same units as
            // minSpacing.
            var points: List<PointD> = pointBuffer.map { PointD(it.x * canvasSize.width, it.y * canvasSize.height) }
            // The first and last points are always kept, and an inner point is kept only if it is
            // at least minSpacing from the last kept point. Fewer than 3 points pass through
            // unchanged.
            if (points.size >= 3) {
                val simplified = ArrayList<PointD>(points.size)
                simplified.add(points.first())
                val lastIndex = points.size - 1
                for (index in 1 until lastIndex) {
                    val previous = simplified.last()
                    if (Math.hypot(points[index].x - previous.x, points[index].y - previous.y) >= minSpacing) {
                        simplified.add(points[index])
                    }
                }
                simplified.add(points.last())
                points = simplified
            }
            val normalized = points.map { PointD(it.x / canvasSize.width, it.y / canvasSize.height) }
            pointBuffer.clear()
            // The path is appended to startPage, with System.nanoTime as its first constructor
            // value.
            selectionUpdater.invoke(
                startPage.copy(
                    annotations = startPage.annotations + PathMarkup(
                        System.nanoTime(),
                        activeTool == InkTool.HIGHLIGHTER,
                        toolSettings.color(),
                        toolSettings.strokeWidth.value as StrokeWidth,
                        normalized
                    )
                )
            )
            return unit
        }

        // Mode 0 means the pointer never passed slop and no pinch occurred, so the touch counts as
        // a tap.
        if (gestureMode == 0) {
            if (activeTool == InkTool.PEN || activeTool == InkTool.HIGHLIGHTER) {
                // A tap leaves a single-point stroke
                val items = startPage.annotations
                val nanoTime = System.nanoTime()
                val highlighter = activeTool == InkTool.HIGHLIGHTER
                val color = toolSettings.color()
                val width = toolSettings.strokeWidth.value as StrokeWidth
                val point = transformPoint(inverse, down.position)
                selectionUpdater.invoke(
                    startPage.copy(
                        annotations = items + PathMarkup(
                            nanoTime,
                            highlighter,
                            color,
                            width,
                            listOf(PointD(point.x / canvasSize.width, point.y / canvasSize.height))
                        )
                    )
                )
                return unit
            }
            if (activeTool == InkTool.ERASER) {
                val items = startPage.annotations
                val point = transformPoint(inverse, down.position)
                // A tap erases every annotation covering the point, and selectionUpdater is only
                // called when at least one was removed.
                val remaining = items.filter { !it.pointCovered(point, hitRadius, canvasSize) }
                if (remaining.size != startPage.annotations.size) {
                    selectionUpdater.invoke(startPage.copy(annotations = remaining))
                    return unit
                }
                return unit
            }
            if (activeTool == InkTool.TEXT) {
                val state: TextEditState
                if (hitItem != null) {
                    // Edit the tapped annotation, anchored at its rotated text origin
                    val position = hitItem.position
                    val originX = position.x * canvasSize.width
                    val originY = position.y * canvasSize.height
                    val fontSize = hitItem.fontSize(canvasSize)
                    val textWidth = hitItem.textWidth
                    val lineCount = hitItem.lineCount()
                    val rotation = hitItem.rotation
                    val mirrored = hitItem.mirrored
                    val lineHeight = 1.2 * fontSize
                    val halfWidth = (if (mirrored) 1 else -1) * fontSize * textWidth / 2.0
                    // For example, with rotation 0, not mirrored, fontSize 20, textWidth 5 and 1
                    // line: lineHeight is 24, halfWidth is -50 and verticalOffset is 0, so the
                    // anchor is (originX - 50, originY).
                    val verticalOffset = lineHeight / 2.0 + -lineHeight * lineCount / 2.0
                    val radians = Math.toRadians(rotation)
                    val anchorX = Math.cos(radians) * halfWidth + originX - Math.sin(radians) * verticalOffset
                    val rotatedY = Math.sin(radians) * halfWidth + originY
                    // The offset is rotated by the annotation's angle before being added to its
                    // origin.
                    val anchor = PointD(anchorX, Math.cos(radians) * verticalOffset + rotatedY)
                    state = TextEditState(
                        hitItem.id,
                        anchor,
                        hitItem.rotation,
                        hitItem.mirrored,
                        hitItem.size,
                        hitItem.color,
                        hitItem.text
                    )
                } else {
                    // New text, upright relative to the current view
                    val view = viewTransform.invert()
                    var scaleX = view.m00
                    var skewY = view.m10
                    // A negative determinant marks a mirrored view, and negating the first column
                    // undoes the mirror before the angle is measured.
                    val mirrored = view.m11 * scaleX - view.m01 * skewY < 0.0
                    if (mirrored) {
                        scaleX = -scaleX
                        skewY = -skewY
                    }
                    // This is the angle of the page-space x axis. For example, m00 = 0 and m10 = 1
                    // give 90 degrees, so new text appears upright on screen.
                    val angle = Math.toDegrees(Math.atan2(skewY, scaleX))
                    val anchor = transformPoint(inverse, down.position)
                    val size = when (toolSettings.strokeWidth.value as StrokeWidth) {
                        StrokeWidth.THIN -> 0.04
                        StrokeWidth.MEDIUM -> 0.06
                        StrokeWidth.THICK -> 0.09
                    }
                    state = TextEditState(null, anchor, angle, mirrored, size, toolSettings.color(), "")
                }
                // Setting the edit state opens the editor, and the next touch commits it through
                // the check near the top.
                textState.value = state
                return unit
            }
        }

        // The page differs from startPage only after a text move or pinch, and that final state is
        // committed here.
        if (page != startPage) {
            selectionUpdater.invoke(page)
        }
        return unit
    }

    companion object {
        // Unpacks two floats from a packed offset and maps them through the affine transform
        @JvmStatic
        fun transformPoint(viewTransform: Transform2D, packed: Offset): PointD {
            // The x value sits in the high 32 bits and y in the low 32 bits. The affine map is x'
            // = m00·x + m01·y + m02, and likewise for y'. For example, an identity transform with
            // m02 = 10 maps (3, 4) to (13, 4).
            val x = java.lang.Float.intBitsToFloat((packed.packedValue shr 32).toInt()).toDouble()
            val y = java.lang.Float.intBitsToFloat((packed.packedValue and 0xffffffffL).toInt()).toDouble()
            return PointD(viewTransform.m01 * y + viewTransform.m00 * x + viewTransform.m02, viewTransform.m11 * y + viewTransform.m10 * x + viewTransform.m12)
        }
    }
}
