/*
 * Implements image-editing geometry, colour packing, and Compose, coroutine, serialization and
 * bit-reader plumbing. Crop rectangles are normalized to 0..1 of the image. fitsWithin tests a
 * rect against the rotated image, and findMaxInscribedRect, clampMove and searchEdge binary-search
 * a scale or offset until the rect fits. moveCrop, setRotation and setAspect build on those to
 * return updated EditParams. buildDisplayTransform composes orientation, quarter turns, flip,
 * rotation and crop offset into one affine matrix, and pointCovered hit-tests markups in scaled
 * space. The colour helpers read and write the 64-bit packed colour layout described on
 * colorFromComponents.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import androidx.compose.ui.composed
import android.content.Context
import android.os.Build
import android.hardware.display.DisplayManager
import java.io.File
import java.io.IOException
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.DisposableHandle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.ui.Modifier.Node
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.text.font.FontFamily.Resolver
import kotlin.jvm.internal.Ref.ByteRef
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.requestAutofill
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.util.lerp
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.datastore.core.CorruptionException
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.foundation.gestures.Orientation as Axis
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import androidx.media3.common.util.ParsableBitArray
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import com.google.common.base.Preconditions
import com.google.common.math.IntMath
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LocalPinnableContainer
/**
 * Builds a rect from (x, y) to a corner offset by dx and dy, scaled into normalized units; the
 * vertical extent is also divided by aspect, and aspect must be non-null or the !! throws.
 * rectFromCorners orders the corners, so negative offsets still give left <= right. Example: x
 * 0.1, dx 200, scale 1 and width 1000 give right 0.3.
 */
fun scaledRect(x: Double, dx: Int, size: Dimensions, y: Double, dy: Int, aspect: Double?, scale: Double): ScaleFactors =
    rectFromCorners(x, y, dx * scale / size.width + x, dy * scale / aspect!! / size.height + y)

/**
 * Stores source in a holder tagged 0; nothing is collected here.
 */
fun createStateWrapper(source: Flow<Any?>): FlowWrapper {
    val wrapper = FlowWrapper(0.toByte())
    wrapper.source = source
    return wrapper
}

suspend fun SQLiteConnection.clearTriggerSyncs() {
    // All trigger names are collected and the statement is closed before any DROP runs, so the
    // schema is not changed while sqlite_master is still being read. Only names with the
    // room_fts_content_sync_ prefix are dropped.
    val names = buildList<String> {
        prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.step()) add(statement.getText(0))
        }
    }
    for (name in names) {
        if (name.startsWith("room_fts_content_sync_")) {
            execSQL("DROP TRIGGER IF EXISTS $name")
        }
    }
}

fun CoroutineContext.throwIfJobCancelled() {
    // A context without a Job never throws. With a Job, any inactive job, whether cancelled or
    // completed, throws its cancellation exception.
    val job = this[Job.Key] as Job?
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

fun sameLong(l1: Long, l2: Long): Boolean =
    l1 == l2

/**
 * Keeps only the markups the point does not hit, in a new list; the receiver is not changed.
 */
fun List<Markup>.removeUncovered(point: PointD, halfStroke: Double, size: Dimensions): ArrayList<Markup> =
    filterTo(ArrayList<Markup>()) { !it.pointCovered(point, halfStroke, size) }

/**
 * A rect that already fits is returned as is. Otherwise the rect is shrunk first about its own
 * centre and then about the image centre, and the first centre whose largest fitting scale exceeds
 * 0.05 wins. If neither centre passes, the result is a zero-size rect at the image centre.
 */
fun ScaleFactors.findMaxInscribedRect(angle: Double, size: Dimensions): ScaleFactors {
    if (fitsWithin(angle, size)) return this
    val centers = listOf(
        Pair((left + right) / 2.0, (top + bottom) / 2.0),
        Pair(0.5, 0.5),
    )
    for ((cx, cy) in centers) {
        // binary search for the largest scale that still fits
        var hi = 1.0
        var lo = 0.0
        // Forty halvings leave the scale within 2^-40 of the fit boundary, and lo only ever moves
        // to a scale that passed the test.
        repeat(40) {
            val mid = (lo + hi) / 2.0
            if (scaleRectAround(cx, cy, mid, this).fitsWithin(angle, size)) lo = mid else hi = mid
        }
        // The 0.05 floor rejects a centre that admits only a tiny rect, so the loop moves on to
        // the image centre.
        if (lo > 0.05) return scaleRectAround(cx, cy, lo, this)
    }
    return scaleRectAround(0.5, 0.5, 0.0, this)
}

/**
 * Returns a rect of the original width and height times scale, centred on (cx, cy) wherever rect
 * was. Example: a 0.4 by 0.2 rect at scale 0.5 around (0.5, 0.5) gives 0.4..0.6 by 0.45..0.55.
 */
fun scaleRectAround(cx: Double, cy: Double, scale: Double, rect: ScaleFactors): ScaleFactors =
    ScaleFactors(
        cx - rect.width() * scale / 2.0,
        cy - rect.height() * scale / 2.0,
        rect.width() * scale / 2.0 + cx,
        rect.height() * scale / 2.0 + cy,
    )

/**
 * Emits transform applied to the latest values of both flows, once each flow has emitted at least
 * once.
 */
fun createMatrixState(first: Flow<Any?>, second: Flow<Any?>, transform: suspend (Any?, Any?) -> Any?): Flow<Any?> =
    combine(first, second, transform)

/**
 * Folds each context with a fold step tagged 29 to learn whether it holds elements that step
 * reports. When neither does, the result is a plain context sum. Otherwise this context is
 * refolded from empty with step 27, other is refolded with step 28 only if it had such elements,
 * and the two are summed, so other's elements replace this one's on matching keys.
 */
fun CoroutineContext.combineJobs(other: CoroutineContext, newCoroutine: Boolean): CoroutineContext {
    val hasElements = fold(false, ContextFoldStep(29.toByte()))
    val otherHasElements = other.fold(false, ContextFoldStep(29.toByte()))
    if (!hasElements && !otherHasElements) {
        return this + other
    }
    val step = ContextFoldStep<CoroutineContext>(27.toByte())
    val empty: CoroutineContext = EmptyCoroutineContext
    val folded = fold(empty, step)
    return folded + if (otherHasElements) other.fold(empty, ContextFoldStep(28.toByte())) else other
}

fun resolveStateOrNull(
    lo: CachedState?,
    direction: LayoutDirection,
    style: TextStyle,
    density: Density,
    fontResolver: Resolver,
    params: TextParams?
): CachedState {
    // Reuses lo only when every input matches: layout direction and font resolver by identity, the
    // resolved style and params by equality, and density by its density value only, not fontScale.
    // A null lo or any mismatch builds a new state.
    if (lo != null &&
        direction === lo.direction &&
        resolveDefaults(style, direction) == lo.style &&
        density.density == lo.density.density &&
        fontResolver === lo.fontResolver &&
        params == lo.params
    ) {
        return lo
    }
    // The style is resolved against the direction once for the cache key and once more for
    // resolvedStyle.
    val resolved = resolveDefaults(style, direction)
    val snapshot = Density(density.density, density.fontScale)
    val state = CachedState()
    state.direction = direction
    state.style = resolved
    state.density = snapshot
    state.fontResolver = fontResolver
    state.params = params
    state.resolvedStyle = resolveDefaults(resolved, direction)
    // NaN is unequal to every value, itself included, so these fields match no size in any
    // equality test.
    state.lastWidth = Float.NaN
    state.lastHeight = Float.NaN
    return state
}

/**
 * Binary GCD: strips the powers of two, reduces the odd parts by subtraction, then shifts back by
 * the smaller power of two. gcd(0, 0) is 0, and negative inputs throw. Example: a 12, b 18: x 3
 * (two twos), y 9 (one two); delta -6 gives y 3 and x 6 shr 1 = 3; the result is 3 shl 1 = 6.
 */
fun gcdLong(a: Long, b: Long): Long {
    if (a < 0L) throw IllegalArgumentException("a ($a) must be >= 0")
    if (b < 0L) throw IllegalArgumentException("b ($b) must be >= 0")
    if (a == 0L) return b
    if (b == 0L) return a
    val aTwos = a.countTrailingZeroBits()
    var x = a shr aTwos
    val bTwos = b.countTrailingZeroBits()
    var y = b shr bTwos
    // binary gcd on the odd parts
    while (x != y) {
        val delta = x - y
        // delta shr 63 is all ones when delta is negative, so this is delta when negative and 0
        // otherwise, with no branch. y then becomes min(x, y), and x becomes the odd part of |x -
        // y|.
        val minDeltaOrZero = (delta shr 63) and delta
        val absDelta = delta - minDeltaOrZero - minDeltaOrZero
        y += minDeltaOrZero
        x = absDelta shr absDelta.countTrailingZeroBits()
    }
    return x shl minOf(aTwos, bTwos)
}

/**
 * Returns the composer's composite key hash, not a time.
 */
fun getUpdateTime(composer: Composer): Long = composer.compositeKeyHashCode

/**
 * Throws IllegalStateException naming the context when it holds no Job.
 */
fun CoroutineContext.requireJob(): Job {
    val job = this[Job.Key] as Job?
    if (job != null) return job
    error("Current context doesn't contain Job in it: $this")
}

/**
 * Reuses the CancellableWaiter cached in a reusable continuation when possible, otherwise creates a
 * new one.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun getCoroutineSingletonState(delegate: Continuation<*>): CancellableWaiter {
    // Only a dispatched continuation can hold a cached waiter; any other continuation gets a new
    // waiter tagged 1.
    if (delegate !is kotlinx.coroutines.internal.DispatchedContinuation<*>) {
        return CancellableWaiter(1, delegate)
    }
    // Claiming takes the cached waiter out of the continuation; null means none was cached.
    val reusable = delegate.claimReusableCancellableContinuation() as CancellableWaiter?
    // A task already cancelled is released instead of reused; otherwise its decision and state
    // are reset so the reused task starts as if newly created.
    if (reusable != null && reusable.resetStateReusable()) {
        return reusable
    }
    return CancellableWaiter(2, delegate)
}

/**
 * Coordinates are normalized and scaled to pixels. Strokes are hit within half their
 * stroke plus halfStroke of the polyline; a single point acts as a dot, and no points never hit.
 */
fun Markup.pointCovered(point: PointD, halfStroke: Double, size: Dimensions): Boolean {
    val py = point.y
    val px = point.x
    val height = size.height
    val width = size.width
    return when (this) {
        is PathMarkup -> {
            val tolerance = strokeWidth(size) / 2.0 + halfStroke
            val scaled = points.map { PointD(it.x * width, it.y * height) }
            // With zero points or two or more points, the path is tested segment by segment.
            // zipWithNext of an empty list is empty, so an empty path returns false.
            if (scaled.size != 1) {
                val segments = scaled.zipWithNext()
                if (segments.isEmpty()) return false
                for ((start, end) in segments) {
                    val dx = end.x - start.x
                    val dy = end.y - start.y
                    val lengthSq = dy * dy + dx * dx
                    var t = 0.0
                    if (lengthSq != 0.0) {
                        // t is the point's projection onto the segment, clamped to its ends; a
                        // zero-length segment keeps t at 0 and measures to its start. Example:
                        // segment (0,0)-(10,0) and point (4,3) give t 0.4, closest point (4,0) and
                        // distance 3.
                        t = (((py - start.y) * dy + (px - start.x) * dx) / lengthSq).coerceIn(0.0, 1.0)
                    }
                    if (hypot(px - (dx * t + start.x), py - (dy * t + start.y)) <= tolerance) return true
                }
                return false
            }
            hypot(scaled[0].x - px, scaled[0].y - py) <= tolerance
        }
        is TextMarkup -> {
            val cx = position.x * width
            val cy = position.y * height
            val unit = fontSize(size)
            val boxWidth = textWidth * unit
            // The box allows 1.2 times the font size per text line.
            val boxHeight = unit * 1.2 * lineCount()
            // Rotating the offset by the negated rotation undoes the text's rotation, so the box
            // test below is axis-aligned, with halfStroke widening each side.
            val angle = Math.toRadians(-rotation)
            val dx = px - cx
            val dy = py - cy
            // point in the shape's unrotated frame
            val localX = cos(angle) * dx - sin(angle) * dy
            val localY = cos(angle) * dy + sin(angle) * dx
            abs(localX) <= boxWidth / 2.0 + halfStroke && abs(localY) <= boxHeight / 2.0 + halfStroke
        }
    }
}

/**
 * A rect fits when it stays within 0..1 (1e-9 slack) and each of its four corners, scaled by size
 * and rotated by -angle about the image centre, lands inside the image (1e-6 relative slack).
 */
fun ScaleFactors.fitsWithin(angle: Double, size: Dimensions): Boolean {
    if (left < -1e-09 || top < -1e-09 || right > 1.000000001 || bottom > 1.000000001) return false
    val width = size.width
    val height = size.height
    val rotation = Transforms.rotationAbout(-angle, PointD(width / 2.0, height / 2.0))
    for (cornerX in doubleArrayOf(left, right)) {
        for (cornerY in doubleArrayOf(top, bottom)) {
            val x = cornerX * width
            val y = cornerY * height
            // Applies the affine matrix by hand: x' = m00 x + m01 y + m02 and y' = m10 x + m11 y +
            // m12.
            val rotatedX = rotation.m01 * y + rotation.m00 * x + rotation.m02
            val rotatedY = rotation.m12 + (rotation.m11 * y + rotation.m10 * x)
            if (rotatedX < width * -1e-06 || rotatedY < -1e-06 * height ||
                rotatedX > width * 1.000001 || rotatedY > height * 1.000001
            ) return false
        }
    }
    return true
}

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "DEPRECATION_ERROR")
fun attachCompletionNode(job: Job, invokeImmediately: Boolean, node: kotlinx.coroutines.JobNode): DisposableHandle {
    if (job is kotlinx.coroutines.JobSupport) {
        return job.invokeOnCompletionInternal(invokeImmediately, node)
    }
    return job.invokeOnCompletion(node.onCancelling, invokeImmediately) { cause -> node.invoke(cause) }
}

/**
 * A context without a Job counts as active.
 */
fun CoroutineContext.isJobActive(): Boolean {
    val job = this[Job.Key] as Job?
    if (job != null) {
        return job.isActive
    }
    return true
}

/**
 * Both colours go to Oklab, where each channel and alpha is interpolated linearly; the result is
 * converted to stop's colour space. fraction is clamped first, so 1.5 gives stop and -1 gives
 * start.
 */
fun lerpColor(start: Long, stop: Long, fraction: Float): Long {
    val space = ColorSpaces.Oklab
    val from = ColorOps.convert(start, space)
    val to = ColorOps.convert(stop, space)
    val fromAlpha = ColorOps.alpha(from)
    val fromRed = ColorOps.red(from)
    val fromGreen = ColorOps.green(from)
    val fromBlue = ColorOps.blue(from)
    val toAlpha = ColorOps.alpha(to)
    val toRed = ColorOps.red(to)
    val toGreen = ColorOps.green(to)
    val toBlue = ColorOps.blue(to)
    var t = fraction
    if (t < 0.0F) {
        t = 0.0F
    }
    if (t > 1.0F) {
        t = 1.0F
    }
    return ColorOps.convert(
        makeColor(
            lerp(fromRed, toRed, t),
            lerp(fromGreen, toGreen, t),
            lerp(fromBlue, toBlue, t),
            lerp(fromAlpha, toAlpha, t),
            space
        ),
        ColorOps.colorSpace(stop)
    )
}

/**
 * Builds the affine map from source pixels, in the units of size, to the edited output. The
 * stages, each applied on top of the last, are: orientation rotation, optional orientation mirror,
 * state's quarter turns, optional flip, the free rotation about the output centre, and a
 * translation that puts the crop's top-left at the origin. width and height follow the output size
 * after each stage, so every translation uses the current extent.
 */
fun buildDisplayTransform(size: Dimensions, orientation: Orientation, state: EditParams): Transform2D {
    var oriented = size
    val degrees = orientation.degrees
    // Orientations at an odd multiple of 90 degrees swap width and height.
    if (degrees % 180 != 0) {
        oriented = Dimensions(size.height, size.width)
    }
    var width = oriented.width
    var matrix: Transform2D = when (degrees.toInt()) {
        // At 90 degrees a point maps to (H - y, x) with H the source height, so for a 400x300
        // source (0,0) lands at (300, 0).
        90 -> Transform2D(0.0, -1.0, size.height, 1.0, 0.0, 0.0)
        180 -> Transform2D(-1.0, 0.0, size.width, 0.0, -1.0, size.height)
        270 -> Transform2D(0.0, 1.0, 0.0, -1.0, 0.0, size.width)
        else -> Transform2D.IDENTITY
    }
    // The mirror pre-multiplies by (x, y) -> (width - x, y).
    if (orientation.mirrored) {
        val a = matrix.m00
        val d = matrix.m10
        val b = matrix.m01
        val e = matrix.m11
        val c = matrix.m02
        val f = matrix.m12
        val tx = (0.0 * f + -1.0 * c + width)
        val ty = (1.0 * f + 0.0 * c + 0.0)
        matrix = Transform2D(0.0 * d + -1.0 * a, 0.0 * e + -1.0 * b, tx, 1.0 * d + 0.0 * a, e * 1.0 + 0.0 * b, ty)
    }
    var height = oriented.height
    // quarterTurns is taken mod 4. A negative value stays negative, so the loop applies no turns.
    val turns = state.quarterTurns % 4
    var turn = 0
    var m12 = 0.0
    var m02 = 0.0
    var m11 = 0.0
    var m01 = 0.0
    var m10 = 0.0
    var m00 = 0.0
    // apply quarter turns, swapping the output size each time
    while (true) {
        // Entries are reloaded at the top of each pass, so after the break m00..m12 hold the fully
        // turned matrix for the flip step.
        m12 = matrix.m12
        m02 = matrix.m02
        m11 = matrix.m11
        m01 = matrix.m01
        m10 = matrix.m10
        m00 = matrix.m00
        if (turn >= turns) {
            break
        }
        val tx = (1.0 * m12 + 0.0 * m02 + 0.0)
        val ty = (0.0 * m12 + -1.0 * m02 + width)
        // Each turn pre-multiplies by (x, y) -> (y, width - x). Example: on 400x300 the top-left
        // (0,0) goes to (0, 400), the bottom-left of the new 300x400 output.
        matrix = Transform2D(1.0 * m10 + 0.0 * m00, 1.0 * m11 + 0.0 * m01, tx, 0.0 * m10 + -1.0 * m00, m11 * 0.0 + m01 * -1.0, ty)
        turn++
        val swap = width
        width = height
        height = swap
    }
    if (state.flipped) {
        val tx = (0.0 * m12 + -1.0 * m02 + width)
        val ty = (1.0 * m12 + 0.0 * m02 + 0.0)
        matrix = Transform2D(0.0 * m10 + -1.0 * m00, 0.0 * m11 + -1.0 * m01, tx, 1.0 * m10 + 0.0 * m00, 1.0 * m11 + 0.0 * m01, ty)
    }
    // The free rotation pivots on the centre of the output as it is after the turns, using the
    // swapped size.
    val rotation = Transforms.rotationAbout(state.rotation, PointD(width / 2.0, height / 2.0))
    val r00 = rotation.m00
    val a00 = matrix.m00
    val r01 = rotation.m01
    val a10 = matrix.m10
    val a01 = matrix.m01
    val a11 = matrix.m11
    val a02 = matrix.m02
    val a12 = matrix.m12
    val translateX = r01 * a12 + r00 * a02 + rotation.m02
    val r10 = rotation.m10
    val r11 = rotation.m11
    val translateY = r11 * a12 + r10 * a02 + rotation.m12
    val rotated = Transform2D(r01 * a10 + r00 * a00, r01 * a11 + r00 * a01, translateX, a10 * r11 + a00 * r10, r11 * a11 + a01 * r10, translateY)
    val crop = state.cropRect
    // The crop's normalized top-left, scaled by the current output size, is subtracted so that
    // corner maps to the origin. Example: crop.left 0.25 on a 400-wide output shifts x by -100.
    val offsetX = width * -crop.left
    val offsetY = -crop.top * height
    val b00 = rotated.m00
    val b10 = rotated.m10
    val b01 = rotated.m01
    val b11 = rotated.m11
    val b02 = rotated.m02
    val b12 = rotated.m12
    val finalX = (0.0 * b12 + 1.0 * b02 + offsetX)
    val finalY = (1.0 * b12 + 0.0 * b02 + offsetY)
    return Transform2D(0.0 * b10 + 1.0 * b00, 0.0 * b11 + 1.0 * b01, finalX, b10 * 1.0 + b00 * 0.0, 1.0 * b11 + 0.0 * b01, finalY)
}

/**
 * Returns items itself when nothing is added and every item's key is in keys. Otherwise it keeps
 * only items whose keys are in keys, one per key, with added entries overwriting items of the same
 * key, and returns them sorted by KeyedItem.ORDER.
 */
fun mergeItems(items: List<KeyedItem>, added: ArrayList<KeyedItem>, keys: Set<Any?>): List<KeyedItem> {
    if (added.isEmpty()) {
        if (items.isEmpty()) {
            return items
        }
        val iterator = items.iterator()
        do {
            if (!iterator.hasNext()) {
                return items
            }
        } while (keys.contains(iterator.next().key))
    }
    val size = items.size
    val capacity = added.size + size
    // The map holds one item per key; duplicates collapse to the last one seen, and added is
    // applied after items so its entries win.
    val map = LinkedHashMap<Any?, KeyedItem>(capacity)
    for (item in items) {
        if (keys.contains(item.key)) {
            map[item.key] = item
        }
    }
    val addedSize = added.size
    var i = 0
    while (i < addedSize) {
        val item = added[i]
        i++
        if (keys.contains(item.key)) {
            map[item.key] = item
        }
    }
    return map.values.sortedWith(KeyedItem.ORDER)
}

/**
 * Polymorphic kinds, lists and maps each get their own mode; anything else is written as an
 * object. For maps, the key descriptor is first unwrapped through contextual and inline layers,
 * and only primitive or enum keys are accepted, since JSON object keys are strings.
 */
fun selectWriteMode(config: Json, descriptor: SerialDescriptor): WriteMode {
    val kind = descriptor.kind
    if (kind is PolymorphicKind) {
        return WriteMode.POLY_OBJ
    }
    if (kind == StructureKind.LIST) {
        return WriteMode.LIST
    }
    if (kind == StructureKind.MAP) {
        val keyDescriptor = carrierDescriptor(descriptor.getElementDescriptor(0), config.serializersModule)
        val keyKind = keyDescriptor.kind
        if (keyKind !is PrimitiveKind && keyKind != SerialKind.ENUM) {
            throw SerializationException("Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'.")
        }
        return WriteMode.MAP
    }
    return WriteMode.OBJ
}

/**
 * A crop that no longer fits the rotated image is replaced by the largest fitting rect, and the
 * move is dropped. Otherwise clampMove searches from a zero offset toward (dx, dy) with a tagged
 * predicate built from state, size and rect, and the rect is translated by the found offset
 * without changing its size.
 */
fun moveCrop(state: EditParams, dx: Double, dy: Double, size: Dimensions): EditParams {
    val rect = state.cropRect
    val rotation = state.rotation
    if (!rect.fitsWithin(rotation, size)) {
        return state.copy(cropRect = rect.findMaxInscribedRect(rotation, size))
    }
    val predicate = OffsetPredicate(13.toByte())
    predicate.state = state
    predicate.size = size
    predicate.rect = rect
    val offset = clampMove(0.0, 0.0, dx, dy, size, predicate)
    val offsetX = offset.first
    val offsetY = offset.second
    return state.copy(
        cropRect = ScaleFactors(rect.left + offsetX, rect.top + offsetY, rect.right + offsetX, rect.bottom + offsetY)
    )
}

/**
 * Merges the scope's context with context. Dispatchers.Default is added when the result has no
 * interceptor, so the result always has one; a result that is Default itself is returned
 * unchanged.
 */
fun newScopeContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
    val combined = scope.coroutineContext.combineJobs(context, true)
    val default = Dispatchers.Default
    return if (combined !== default && combined[ContinuationInterceptor] == null) combined + default else combined
}

fun sizeAlong(item: LazyGridItemInfo, axis: Axis): Int =
    if (axis == Axis.Vertical) item.size.height else item.size.width

/**
 * sRGB packs 8-bit ARGB into the high 32 bits with the low half zero; other spaces pack half-float
 * red, green and blue in bits 63..16, a 10-bit alpha in bits 15..6 and the space id in bits 5..0.
 * Components are clamped first: sRGB to 0..1, others to the space's per-component range.
 */
// The colour space id is internal to Compose (ColorSpace.id); the packing needs it.
@Suppress("INVISIBLE_REFERENCE")
fun colorFromComponents(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Long {
    val upper = 1.0F
    var clamped = 0.0F
    if (colorSpace.isSrgb) {
        var a = alpha
        var r = red
        var g = green
        if (a < 0.0F) {
            a = 0.0F
        }
        // Each sRGB channel is clamped to 0..1, scaled to 0..255 and rounded by adding 0.5 before
        // truncation. Example: 0.5 gives 128.
        val withAlpha = ((if (a > 1.0F) 1.0F else a) * 255.0F + 0.5F).toInt() shl 24
        if (r < 0.0F) {
            r = 0.0F
        }
        val withRed = withAlpha or (((if (r > 1.0F) 1.0F else r) * 255.0F + 0.5F).toInt() shl 16)
        if (g < 0.0F) {
            g = 0.0F
        }
        val withGreen = withRed or (((if (g > 1.0F) 1.0F else g) * 255.0F + 0.5F).toInt() shl 8)
        if (!(blue < 0.0F)) {
            clamped = blue
        }
        // The 32-bit ARGB int is widened and shifted into the high half, leaving the low 32 bits
        // zero.
        return (withGreen or ((if (!(clamped > 1.0F)) clamped else upper) * 255.0F + 0.5F).toInt()).toLong() shl 32
    }
    val id = colorSpace.id
    // An id of -1 has no place in the 6-bit id field, so such a colour cannot be packed.
    if (id == -1) {
        throw IllegalArgumentException("Unknown color space, please use a color space in ColorSpaces")
    }
    // each component is clamped to the space's range and stored as a half float
    var lowRed = colorSpace.getMinValue(0)
    val highRed = colorSpace.getMaxValue(0)
    if (!(red < lowRed)) {
        lowRed = red
    }
    // Float-to-half conversion: the 8-bit exponent is rebased by 112 (127 - 15), the 23-bit
    // mantissa is cut to 10 bits, and bit 12 (0x1000), just below the cut, rounds up. Example:
    // 1.0f has exponent 127, which becomes 15 with mantissa 0, giving half 0x3C00.
    val redBits = (if (!(lowRed > highRed)) lowRed else highRed).toRawBits()
    val redSign = redBits ushr 31
    var redExp = (redBits ushr 23) and 0xff
    val redMant = redBits and 0x7fffff
    val redMantOut: Int
    val halfRed: Short
    // Exponent 255 means infinity or NaN; a NaN keeps a non-zero mantissa, 512.
    if (redExp == 255) {
        redMantOut = if (redMant != 0) 512 else 0
        redExp = 31
        halfRed = ((redSign shl 15) or (redExp shl 10) or redMantOut).toShort()
    } else {
        redExp -= 112
        if (redExp >= 31) {
            redMantOut = 0
            redExp = 49
            halfRed = ((redSign shl 15) or (redExp shl 10) or redMantOut).toShort()
        } else if (redExp <= 0) {
            if (redExp >= -10) {
                val shifted = (redMant or 0x800000) shr (1 - redExp)
                redMantOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                redExp = 0
            } else {
                redMantOut = 0
                redExp = 0
            }
            halfRed = ((redSign shl 15) or (redExp shl 10) or redMantOut).toShort()
        } else {
            redMantOut = redMant shr 13
            halfRed = if ((redBits and 0x1000) != 0) {
                ((((redExp shl 10) or redMantOut) + 1) or (redSign shl 15)).toShort()
            } else {
                ((redSign shl 15) or (redExp shl 10) or redMantOut).toShort()
            }
        }
    }
    // Green goes through the same clamp and conversion as red.
    var lowGreen = colorSpace.getMinValue(1)
    val highGreen = colorSpace.getMaxValue(1)
    if (!(green < lowGreen)) {
        lowGreen = green
    }
    val greenBits = (if (!(lowGreen > highGreen)) lowGreen else highGreen).toRawBits()
    val greenSign = greenBits ushr 31
    var greenExp = (greenBits ushr 23) and 0xff
    val greenMant = greenBits and 0x7fffff
    val greenMantOut: Int
    val halfGreen: Short
    if (greenExp == 255) {
        greenMantOut = if (greenMant != 0) 512 else 0
        greenExp = 31
        halfGreen = ((greenSign shl 15) or (greenExp shl 10) or greenMantOut).toShort()
    } else {
        greenExp -= 112
        if (greenExp >= 31) {
            greenMantOut = 0
            greenExp = 49
            halfGreen = ((greenSign shl 15) or (greenExp shl 10) or greenMantOut).toShort()
        } else if (greenExp <= 0) {
            if (greenExp >= -10) {
                val shifted = (greenMant or 0x800000) shr (1 - greenExp)
                greenMantOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                greenExp = 0
            } else {
                greenMantOut = 0
                greenExp = 0
            }
            halfGreen = ((greenSign shl 15) or (greenExp shl 10) or greenMantOut).toShort()
        } else {
            greenMantOut = greenMant shr 13
            halfGreen = if ((greenBits and 0x1000) != 0) {
                ((((greenExp shl 10) or greenMantOut) + 1) or (greenSign shl 15)).toShort()
            } else {
                ((greenSign shl 15) or (greenExp shl 10) or greenMantOut).toShort()
            }
        }
    }
    var lowBlue = colorSpace.getMinValue(2)
    val highBlue = colorSpace.getMaxValue(2)
    if (!(blue < lowBlue)) {
        lowBlue = blue
    }
    val blueBits = (if (!(lowBlue > highBlue)) lowBlue else highBlue).toRawBits()
    val blueSign = blueBits ushr 31
    var blueExp = (blueBits ushr 23) and 0xff
    val blueMant = 0x7fffff and blueBits
    val blueMantOut: Int
    val halfBlue: Short
    if (blueExp == 255) {
        blueMantOut = if (blueMant != 0) 512 else 0
        blueExp = 31
        halfBlue = ((blueSign shl 15) or (blueExp shl 10) or blueMantOut).toShort()
    } else {
        blueExp -= 112
        if (blueExp >= 31) {
            blueMantOut = 0
            blueExp = 49
            halfBlue = ((blueSign shl 15) or (blueExp shl 10) or blueMantOut).toShort()
        } else if (blueExp <= 0) {
            if (blueExp >= -10) {
                val shifted = (blueMant or 0x800000) shr (1 - blueExp)
                blueMantOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
            } else {
                blueMantOut = 0
            }
            blueExp = 0
            halfBlue = ((blueSign shl 15) or (blueExp shl 10) or blueMantOut).toShort()
        } else {
            blueMantOut = blueMant shr 13
            halfBlue = if ((blueBits and 0x1000) != 0) {
                ((((blueExp shl 10) or blueMantOut) + 1) or (blueSign shl 15)).toShort()
            } else {
                ((blueSign shl 15) or (blueExp shl 10) or blueMantOut).toShort()
            }
        }
    }
    // Alpha is clamped to 0..1 and stored in 10 bits as round(alpha * 1023). Example: 0.5 gives
    // 512.
    if (!(alpha < 0.0F)) {
        clamped = alpha
    }
    // Red sits in bits 63..48, green in 47..32, blue in 31..16, alpha in 15..6 and the space id in
    // 5..0.
    return ((halfRed.toLong() and 0xffffL) shl 48) or
        ((halfGreen.toLong() and 0xffffL) shl 32) or
        ((halfBlue.toLong() and 0xffffL) shl 16) or
        ((((if (!(clamped > 1.0F)) clamped else upper) * 1023.0F + 0.5F).toInt().toLong() and 0x3ffL) shl 6) or
        (id.toLong() and 0x3fL)
}

/**
 * Packs opaque sRGB with alpha 0xff. Each channel is masked to its low 8 bits, so 256 wraps to 0,
 * and the int is shifted into the high 32 bits.
 */
fun rgbColor(red: Int, green: Int, blue: Int): Long =
    (0xff000000.toInt() or ((red and 0xff) shl 16) or ((green and 0xff) shl 8) or (blue and 0xff)).toLong() shl 32

/**
 * offset holds two floats as raw bits in its halves, and delta holds two ints that are added to
 * them. Example: offset (1.5f, 2f) and delta (3, -1) give (4.5f, 1f).
 */
fun addIntOffset(offset: Long, delta: Long): Long {
    val x = Float.fromBits((offset shr 32).toInt()) + (delta shr 32).toInt()
    val y = Float.fromBits((offset and 0xffffffffL).toInt()) + (delta and 0xffffffffL).toInt()
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Keeps only value's low 8 bits, so 300 becomes 44.
 */
fun byteToken(value: Int): ByteRef {
    val holder = ByteRef()
    holder.element = value.toByte()
    return holder
}

/**
 * Removes and returns the last node; a null or empty vector gives null.
 */
fun popNode(vector: MutableVector<Modifier.Node>?): Modifier.Node? {
    if (vector != null) {
        var size = vector.size
        if (size != 0) {
            size--
            return vector.removeAt(size) as Node
        }
    }
    return null
}

/**
 * The float's bits go in the high 32 bits, and the two flags go in bits 0 and 1. Example: (1.0f,
 * true, true) gives low half 3.
 */
fun packValueWithFlags(value: Float, first: Boolean, second: Boolean): Long =
    (value.toRawBits().toLong() shl 32) or (((if (first) 1L else 0L) or (if (second) 2L else 0L)) and 0xffffffffL)

/**
 * FREE has no ratio. ORIGINAL uses the image's width/height, inverted when asked. For a fixed
 * preset the ratio is flipped exactly when inverted matches it being above 1, so a non-inverted
 * ratio is at least 1 and an inverted one at most 1. Example: 16:9 gives 1.78, or 0.5625 when
 * inverted.
 */
fun targetAspectRatio(state: EditParams, size: Dimensions): Double? {
    val inverted = state.aspectInverted
    val mode = state.aspectMode
    return when (mode) {
        CropPreset.FREE -> null
        CropPreset.ORIGINAL -> {
            val ratio = size.width / size.height
            if (inverted) 1.0 / ratio else ratio
        }
        else -> {
            val ratio = mode.widthRatio().toDouble() / mode.heightRatio()
            if (inverted == (ratio > 1.0)) 1.0 / ratio else ratio
        }
    }
}

/**
 * The low half is masked so that a negative second value's sign extension does not overwrite the
 * first value's bits.
 */
fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

/**
 * Reads a value from up to three fields: an all-ones first field adds a second field, and an
 * all-ones second field adds a third. Running out of bits before a needed field gives -1. Example
 * with widths 5, 8 and 16: first 31 and second 4 give 35.
 */
fun readEscapedValue(reader: ParsableBitArray, firstBits: Int, secondBits: Int, thirdBits: Int): Int {
    // Widths over 31 are rejected. The checkedAdd result is discarded; the call only throws when
    // the largest possible sum would overflow an Int.
    Preconditions.checkArgument(maxOf(maxOf(firstBits, secondBits), thirdBits) <= 31)
    val firstEscape = (1 shl firstBits) - 1
    val secondEscape = (1 shl secondBits) - 1
    IntMath.checkedAdd(IntMath.checkedAdd(firstEscape, secondEscape), 1 shl thirdBits)
    if (reader.bitsLeft() >= firstBits) {
        var value = reader.readBits(firstBits)
        if (value == firstEscape) {
            if (reader.bitsLeft() < secondBits) {
                return -1
            }
            val second = reader.readBits(secondBits)
            value += second
            if (second == secondEscape) {
                if (reader.bitsLeft() < thirdBits) {
                    return -1
                }
                return reader.readBits(thirdBits) + value
            }
        }
        return value
    }
    return -1
}

/**
 * A restartable composable body. It merges the changed state of key, index and pinnedItems into
 * dirty and skips to the group end when the composer reports nothing to do. Otherwise it remembers
 * a PinnableItem, updates its index, moves its pin to the current parent container, registers a
 * disposable effect and provides the item as the local container around content. The restart block
 * captures every argument so the group can recompose on its own.
 */
fun providePinnableItem(
    key: Any?,
    index: Int,
    pinnedItems: PinnedItemList,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(872548579)
    val dirty = changed or
        (if (composer.changedInstance(key)) 4 else 2) or
        (if (composer.changed(index)) 32 else 16) or
        (if (composer.changedInstance(pinnedItems)) 256 else 128)
    if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        // A changed key or pinnedItems forces a new item in place of the remembered one.
        val invalid = composer.changed(key) or ((dirty and 0x380) == 256 || composer.changed(pinnedItems))
        var remembered = composer.rememberedValue()
        var pinnedParent: PinnableItem? = null
        val empty = Composer.Empty
        if (invalid || remembered === empty) {
            val created = PinnableItem()
            remembered = created
            created.key = key
            created.pinnedItems = pinnedItems
            created.index = -1
            created.parentState = mutableStateOf<PinnableItem?>(null)
            composer.updateRememberedValue(remembered)
        }
        val item = remembered as PinnableItem
        item.index = index
        val parentState = item.parentState
        val local = LocalPinnableContainer
        // The parent state is compared and written inside a block that does not record snapshot
        // reads, so this group does not subscribe to parentState.
        val parent = composer.consume(local) as PinnableItem?
        Snapshot.withoutReadObservation {
            if (parent !== parentState.value) {
                parentState.value = parent
                // Only an item that is currently pinned moves its pin: the old parent is released
                // and the new one pinned. A null parent leaves pinnedParent null.
                if (item.pinsCount > 0) {
                    val oldParent = item.pinnedParent
                    oldParent?.release()
                    if (parent != null) {
                        parent.pin()
                        pinnedParent = parent
                    }
                    item.pinnedParent = pinnedParent
                }
            }
        }
        // The disposer is rebuilt whenever the item instance changes, so the effect targets the
        // current item.
        val itemChanged = composer.changed(item)
        var effect = composer.rememberedValue()
        if (itemChanged || effect === empty) {
            val disposer = ItemDisposer(11.toByte())
            effect = disposer
            disposer.item = item
            composer.updateRememberedValue(effect)
        }
        @Suppress("UNCHECKED_CAST")
        Effects.disposableEffect(item, effect as (Any?) -> Any?, composer)
        LocalProviders.provide(local.provides(item), content, composer, 56)
    } else {
        composer.skipToGroupEnd()
    }
    // endRestartGroup gives null when the group has no scope to restart, and then no restart block
    // is set.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        val restart = RestartBlock(11.toByte())
        restart.key = key
        restart.index = index
        restart.pinnedItems = pinnedItems
        restart.content = content
        scope.updateScope(restart)
    }
}

/**
 * Delegates to the composer's buildContext.
 */
fun rememberChildContext(composer: Composer): CompositionContext =
    composer.buildContext()

/**
 * Same layout as colorFromComponents but without clamping; in the sRGB path a component outside
 * 0..1 spills into the neighbouring channel's bits.
 */
// The colour space id is internal to Compose (ColorSpace.id); the packing needs it.
@Suppress("INVISIBLE_REFERENCE")
fun makeColor(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Long {
    if (colorSpace.isSrgb) {
        // Example: red 1.2 gives 306, which is more than 8 bits, so its top bit lands in the alpha
        // byte.
        return (((alpha * 255.0F + 0.5F).toInt() shl 24) or
            ((red * 255.0F + 0.5F).toInt() shl 16) or
            ((green * 255.0F + 0.5F).toInt() shl 8) or
            (255.0F * blue + 0.5F).toInt()).toLong() shl 32
    }
    // components are stored as half floats
    val redBits = red.toRawBits()
    val redSign = redBits ushr 31
    var redExp = (redBits ushr 23) and 0xff
    val redMant = redBits and 0x7fffff
    val redMantOut: Int
    val halfRed: Short
    if (redExp == 255) {
        redMantOut = if (redMant != 0) 512 else 0
        redExp = 31
        halfRed = ((redSign shl 15) or (redExp shl 10) or redMantOut).toShort()
    } else {
        redExp -= 112
        if (redExp >= 31) {
            redExp = 49
            redMantOut = 0
            halfRed = ((redSign shl 15) or (redExp shl 10) or redMantOut).toShort()
        } else if (redExp <= 0) {
            if (redExp >= -10) {
                val shifted = (redMant or 0x800000) shr (1 - redExp)
                redMantOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                redExp = 0
            } else {
                redMantOut = 0
                redExp = 0
            }
            halfRed = ((redSign shl 15) or (redExp shl 10) or redMantOut).toShort()
        } else {
            redMantOut = redMant shr 13
            halfRed = if ((redBits and 0x1000) != 0) {
                ((((redExp shl 10) or redMantOut) + 1) or (redSign shl 15)).toShort()
            } else {
                ((redSign shl 15) or (redExp shl 10) or redMantOut).toShort()
            }
        }
    }
    val greenBits = green.toRawBits()
    val greenSign = greenBits ushr 31
    var greenExp = (greenBits ushr 23) and 0xff
    val greenMant = greenBits and 0x7fffff
    val greenMantOut: Int
    val halfGreen: Short
    if (greenExp == 255) {
        greenMantOut = if (greenMant != 0) 512 else 0
        greenExp = 31
        halfGreen = ((greenSign shl 15) or (greenExp shl 10) or greenMantOut).toShort()
    } else {
        greenExp -= 112
        if (greenExp >= 31) {
            greenExp = 49
            greenMantOut = 0
            halfGreen = ((greenSign shl 15) or (greenExp shl 10) or greenMantOut).toShort()
        } else if (greenExp <= 0) {
            if (greenExp >= -10) {
                val shifted = (greenMant or 0x800000) shr (1 - greenExp)
                greenMantOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                greenExp = 0
            } else {
                greenMantOut = 0
                greenExp = 0
            }
            halfGreen = ((greenSign shl 15) or (greenExp shl 10) or greenMantOut).toShort()
        } else {
            greenMantOut = greenMant shr 13
            halfGreen = if ((greenBits and 0x1000) != 0) {
                ((((greenExp shl 10) or greenMantOut) + 1) or (greenSign shl 15)).toShort()
            } else {
                ((greenSign shl 15) or (greenExp shl 10) or greenMantOut).toShort()
            }
        }
    }
    val blueBits = blue.toRawBits()
    val blueSign = blueBits ushr 31
    var blueExp = (blueBits ushr 23) and 0xff
    val blueMant = 0x7fffff and blueBits
    var blueExpOut = 49
    var blueMantOut = 0
    val halfBlue: Short
    if (blueExp == 255) {
        blueMantOut = if (blueMant == 0) 0 else 512
        blueExpOut = 31
        halfBlue = ((blueSign shl 15) or (blueExpOut shl 10) or blueMantOut).toShort()
    } else {
        blueExp -= 112
        if (blueExp < 31) {
            if (blueExp <= 0) {
                if (blueExp >= -10) {
                    val shifted = (blueMant or 0x800000) shr (1 - blueExp)
                    blueExpOut = 0
                    blueMantOut = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                } else {
                    blueExpOut = 0
                }
                halfBlue = ((blueSign shl 15) or (blueExpOut shl 10) or blueMantOut).toShort()
            } else {
                blueMantOut = blueMant shr 13
                if ((blueBits and 0x1000) != 0) {
                    halfBlue = ((((blueExp shl 10) or blueMantOut) + 1) or (blueSign shl 15)).toShort()
                } else {
                    blueExpOut = blueExp
                    halfBlue = ((blueSign shl 15) or (blueExpOut shl 10) or blueMantOut).toShort()
                }
            }
        } else {
            halfBlue = ((blueSign shl 15) or (blueExpOut shl 10) or blueMantOut).toShort()
        }
    }
    // Alpha is the only component clamped here, to 0..1, before it is scaled to 10 bits.
    return ((halfRed.toLong() and 0xffffL) shl 48) or
        ((halfGreen.toLong() and 0xffffL) shl 32) or
        ((halfBlue.toLong() and 0xffffL) shl 16) or
        (((maxOf(0.0F, minOf(alpha, 1.0F)) * 1023.0F + 0.5F).toInt().toLong() and 0x3ffL) shl 6) or
        (colorSpace.id.toLong() and 0x3fL)
}

/**
 * Forwards to Compose's requestAutofill extension on the node.
 */
fun requestAutofill(node: DelegatableNode) {
    node.requestAutofill()
}

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
fun coordinatorFor(node: DelegatableNode, kind: Int): NodeCoordinator {
    val coordinator = (node as Node).node.coordinator!!
    if (coordinator.tail === node && (kind and androidx.compose.ui.node.Nodes.LayoutAware.mask) != 0) {
        return coordinator.wrapped!!
    }
    return coordinator
}

/**
 * Does nothing when both are the same throwable, which Throwable.addSuppressed would reject. From
 * API 19 it calls addSuppressed directly. Older releases use a reflective method; when that method
 * is null, the suppressed error is dropped.
 */
fun addSuppressedCompat(error: Throwable, suppressed: Throwable) {
    if (error !== suppressed) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk == null || sdk >= 19) {
            error.addSuppressed(suppressed)
            return
        }
        val method = SuppressedReflection.ADD_SUPPRESSED
        method?.invoke(error, suppressed)
    }
}

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
fun requireCoordinates(node: DelegatableNode): NodeCoordinator {
    if (!(node as Node).node.isAttached) {
        kotlin.error("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
    }
    val coordinator: androidx.compose.ui.node.NodeCoordinator = coordinatorFor(node, 2)
    if (!coordinator.tail.isAttached) {
        kotlin.error("LayoutCoordinates is not attached.")
    }
    return coordinator
}

/**
 * True when no change in the current event is pressed, including an event with no changes.
 */
fun noPointerPressed(scope: AwaitPointerEventScope): Boolean {
    val changes = scope.currentEvent.changes
    val size = changes.size
    var pressed = false
    for (i in 0 until size) {
        if (changes[i].pressed) {
            pressed = true
            break
        }
    }
    return !pressed
}

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
fun requireLayoutNode(node: DelegatableNode): LayoutNode {
    val coordinator = (node as Node).node.coordinator
        ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
    return coordinator.layoutNode
}

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
fun requireComposition(composition: Composition?): CompositionImpl {
    val impl = composition as? CompositionImpl
    if (impl != null) {
        return impl
    }
    kotlin.error("Inconsistent composition")
}

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun findLayoutNode(node: Node): LayoutAwareModifierNode? {
    if ((node.kindSet and 2) != 0) {
        if (node is LayoutAwareModifierNode) {
            return node
        }
        if (node is DelegatingNode) {
            var current = node.delegate
            while (current != null) {
                if (current is LayoutAwareModifierNode) {
                    return current
                }
                current = if (current is DelegatingNode && (current.kindSet and 2) != 0) {
                    current.delegate
                } else {
                    current.child
                }
            }
        }
    }
    return null
}

/**
 * Rounds each packed float half to the nearest int, ties upward, and stores the ints in the
 * halves. Example: (1.5f, -2.5f) gives (2, -2).
 */
fun roundOffset(offset: Long): Long =
    (Math.round(Float.fromBits((offset shr 32).toInt())).toLong() shl 32) or
        (Math.round(Float.fromBits((offset and 0xffffffffL).toInt())).toLong() and 0xffffffffL)

/**
 * Returns at once if nothing is pressed. Otherwise it awaits events on pass until one arrives in
 * which every change is released.
 */
suspend fun AwaitPointerEventScope.waitForAllReleased(pass: PointerEventPass) {
    if (noPointerPressed(this)) {
        return
    }
    var event = awaitPointerEvent(pass)
    outer@ while (true) {
        val changes = event.changes
        val size = changes.size
        var i = 0
        while (i < size) {
            if (!changes[i].pressed) {
                i++
                continue
            }
            event = awaitPointerEvent(pass)
            continue@outer
        }
        return
    }
}

/**
 * Converts IO failures into file errors. A CorruptionException is rethrown inside a new
 * CorruptionException that names the file. Any other IOException goes through FileErrors.wrap,
 * whether or not the file exists.
 */
suspend fun <T> withFileErrors(file: File, block: suspend () -> T): T {
    try {
        return block()
    } catch (e: IOException) {
        if (e !is CorruptionException) {
            // every file state is reported through the same wrapped error
            throw if (file.exists()) {
                file.isFile
                file.canRead()
                file.canWrite()
                FileErrors.wrap(file, e)
            } else {
                FileErrors.wrap(file, e)
            }
        }
        throw CorruptionException("Corruption in file $file", e)
    }
}

/**
 * Suspends until block finishes inside the pointer-event scope; block's result is discarded.
 */
suspend fun runPointerTask(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Any?) {
    scope.awaitPointerEventScope(block)
}

/**
 * Multiplies, giving Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing. The summed
 * leading-zero counts of a, ~a, b and ~b bound the product's bit length. Above 65 the plain
 * product is exact, below 64 it overflows for sure, and in between the product is checked by
 * dividing back.
 */
fun saturatedMultiply(a: Long, b: Long): Long {
    val leadingA = a.countLeadingZeroBits()
    val withA = a.inv().countLeadingZeroBits() + leadingA
    val withB = b.countLeadingZeroBits() + withA
    val leadingZeros = b.inv().countLeadingZeroBits() + withB
    if (leadingZeros > 65) {
        return a * b
    }
    // limit is MAX_VALUE when the signs agree and MIN_VALUE when they differ, since MAX_VALUE + 1
    // wraps. Example: a -2 and b Long.MAX_VALUE give MIN_VALUE.
    val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
    // A negative a times MIN_VALUE is sent to the limit, because that product overflows yet can
    // pass the division check: -1 times MIN_VALUE wraps to MIN_VALUE, and MIN_VALUE / -1 is
    // MIN_VALUE again.
    if (!((leadingZeros < 64) or ((a < 0L) and (b == Long.MIN_VALUE)))) {
        val result = a * b
        if (a == 0L || result / a == b) {
            return result
        }
    }
    return limit
}

fun CoroutineContext.cancelJob(cause: CancellationException?) {
    // Does nothing for a context without a Job.
    val job = this[Job.Key] as Job?
    job?.cancel(cause)
}

fun offsetAlong(item: LazyGridItemInfo, axis: Axis): Int =
    if (axis == Axis.Vertical) item.offset.y else item.offset.x

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
fun carrierDescriptor(descriptor: SerialDescriptor, module: SerializersModule): SerialDescriptor {
    var result = descriptor
    if (result.kind == SerialKind.CONTEXTUAL) {
        val capturedClass = result.capturedKClass
        var resolved: SerialDescriptor? = null
        if (capturedClass != null) {
            val serializer = module.getContextual(capturedClass, emptyList())
            if (serializer != null) {
                resolved = serializer.descriptor
            }
        }
        if (resolved != null) {
            return carrierDescriptor(resolved, module)
        }
    } else if (result.isInline) {
        result = carrierDescriptor(result.getElementDescriptor(0), module)
    }
    return result
}

/**
 * Skips 3 and then 8 bits, reads two presence flags, and skips 5 and 6 more bits for the fields
 * those flags announce.
 */
fun skipFixedHeader(reader: ParsableBitArray) {
    reader.skipBits(3)
    reader.skipBits(8)
    val hasFirst = reader.readBit()
    val hasSecond = reader.readBit()
    if (hasFirst) {
        reader.skipBits(5)
    }
    if (hasSecond) {
        reader.skipBits(6)
    }
}

/**
 * Overflow is possible only when a and b share a sign and the result's sign differs from a's; that
 * case throws ArithmeticException. Example: MAX_VALUE + 1 throws, and MAX_VALUE + -1 does not.
 */
fun checkedAdd(a: Long, b: Long): Long {
    val result = a + b
    if (!(((a xor b) < 0L) or ((a xor result) >= 0L))) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return result
}

fun skipVariableHeader(reader: ParsableBitArray) {
    // The 2-bit type picks the layout. Type 0 skips 6 bits, type 1 skips 7 bits per counted entry,
    // type 2 walks each entry field by field, and type 3 consumes only the count.
    val type = reader.readBits(2)
    var valueBits = 6
    if (type == 0) {
        reader.skipBits(6)
        return
    }
    var flagBits = 5
    // When the reader runs short, readEscapedValue gives -1, so count is 0 and no entries are
    // skipped.
    val count = readEscapedValue(reader, 5, 8, 16) + 1
    if (type == 1) {
        reader.skipBits(count * 7)
        return
    }
    if (type == 2) {
        val multiplier: Int
        // The flag chooses between 8-bit values used as read and 6-bit values multiplied by 5; the
        // field read just before the value grows from 5 to 7 bits in the 8-bit case.
        if (reader.readBit()) {
            valueBits = 8
            multiplier = 1
            flagBits = 7
        } else {
            multiplier = 5
        }
        var i = 0
        while (i < count) {
            val value: Int
            if (reader.readBit()) {
                reader.skipBits(7)
                value = 0
            } else {
                if (reader.readBits(2) == 3 && reader.readBits(flagBits) * multiplier != 0) {
                    reader.skipBit()
                }
                value = reader.readBits(valueBits) * multiplier
                if (value != 0 && value != 180) {
                    reader.skipBit()
                }
                reader.skipBit()
            }
            // An entry whose value is neither 0 nor 180 and whose extra flag is set counts twice
            // toward count, so the loop can end after fewer entries.
            if (value != 0 && value != 180 && reader.readBit()) {
                i++
            }
            i++
        }
    }
}

fun withDefaultElement(modifier: Modifier): Modifier {
    // The element is Compose's composed element; the body of its kind-25 factory is not in the
    // code, so it adds nothing to the chain.
    return modifier.composed { Modifier }
}

fun clampMove(
    startX: Double,
    startY: Double,
    targetX: Double,
    targetY: Double,
    size: Dimensions,
    accepts: (Double, Double) -> Boolean
): Pair<Double, Double> {
    // try moving along x first, then along y first, and keep the closer result
    val alongX = searchEdge(accepts, startX, startY, targetX, startY)
    val reachedX = alongX.first
    val xThenY = searchEdge(accepts, reachedX, alongX.second, reachedX, targetY)
    val alongY = searchEdge(accepts, startX, startY, startX, targetY)
    val reachedY = alongY.second
    val yThenX = searchEdge(accepts, alongY.first, reachedY, targetX, reachedY)
    if (scaledDistanceSq(targetX, size, targetY, xThenY) <= scaledDistanceSq(targetX, size, targetY, yThenX)) {
        return xThenY
    }
    return yThenX
}

/**
 * Emits combiner applied to the latest values once all five flows have emitted.
 */
fun combineFive(
    first: Flow<Any?>,
    second: Flow<Any?>,
    third: Flow<Any?>,
    fourth: Flow<Any?>,
    fifth: Flow<Any?>,
    combiner: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
): Flow<Any?> =
    combine(first, second, third, fourth, fifth, combiner)

fun searchEdge(accepts: (Double, Double) -> Boolean, fromX: Double, fromY: Double, toX: Double, toY: Double): Pair<Double, Double> {
    // The target is returned when accepted. Otherwise the fraction along the segment is halved
    // toward the last accepted point; if no tested point is accepted, the result is the start, at
    // fraction 0.
    if (accepts(toX, toY)) {
        return Pair(toX, toY)
    }
    // binary search for the furthest accepted point on the segment
    var lo = 0.0
    var hi = 1.0
    for (i in 0 until 40) {
        val mid = (lo + hi) / 2.0
        if (accepts((toX - fromX) * mid + fromX, (toY - fromY) * mid + fromY)) {
            lo = mid
        } else {
            hi = mid
        }
    }
    return Pair((toX - fromX) * lo + fromX, (toY - fromY) * lo + fromY)
}

fun combineThree(first: Flow<Any?>, second: Flow<Any?>, third: Flow<Any?>, combiner: suspend (Any?, Any?, Any?) -> Any?): Flow<Any?> =
    combine(first, second, third, combiner)

/**
 * Squared distance after scaling the x gap by width and the y gap by height. Example: gaps of 0.1
 * and 0.1 on a 1000x500 size give 100*100 + 50*50 = 12500.
 */
fun scaledDistanceSq(targetX: Double, size: Dimensions, targetY: Double, point: Pair<Double, Double>): Double {
    val x = point.first
    val dx = x - targetX
    val dxSq = (x - targetX) * dx
    val width = size.width
    val y = point.second
    val dy = y - targetY
    val dySq = (y - targetY) * dy
    val height = size.height
    return dySq * height * height + dxSq * width * width
}

/**
 * Wraps items in a holder tagged 3 and creates a tracked composable lambda instance with it as the
 * body.
 */
fun itemListContent(items: List<*>): ComposableLambda {
    val content = ListContent(3.toByte())
    content.items = items
    return composableLambdaInstance(1271844412, true, content)
}

/**
 * Converts to sRGB, whose high 32 bits are the ARGB int.
 */
fun toArgb(color: Long): Int =
    (ColorOps.convert(color, ColorSpaces.Srgb) ushr 32).toInt()

/**
 * Source-over compositing in background's colour space: alpha = aB(1 - aF) + aF, and each channel
 * is the alpha-weighted sum divided by alpha. A fully transparent result gives zero channels.
 * Example: white at aF 0.5 over opaque black gives alpha 1 and channels 0.5.
 */
fun compositeOver(foreground: Long, background: Long): Long {
    val converted = ColorOps.convert(foreground, ColorOps.colorSpace(background))
    val backgroundAlpha = ColorOps.alpha(background)
    val foregroundAlpha = ColorOps.alpha(converted)
    val remaining = 1.0F - foregroundAlpha
    val alpha = backgroundAlpha * remaining + foregroundAlpha
    val foregroundRed = ColorOps.red(converted)
    val backgroundRed = ColorOps.red(background)
    val red = if (alpha == 0.0F) 0.0F else (backgroundRed * backgroundAlpha * remaining + foregroundRed * foregroundAlpha) / alpha
    val foregroundGreen = ColorOps.green(converted)
    val backgroundGreen = ColorOps.green(background)
    val green = if (alpha == 0.0F) 0.0F else (backgroundGreen * backgroundAlpha * remaining + foregroundGreen * foregroundAlpha) / alpha
    val foregroundBlue = ColorOps.blue(converted)
    val backgroundBlue = ColorOps.blue(background)
    return makeColor(
        red,
        green,
        if (alpha != 0.0F) (backgroundBlue * backgroundAlpha * remaining + foregroundBlue * foregroundAlpha) / alpha else 0.0F,
        alpha,
        ColorOps.colorSpace(background)
    )
}

fun disposeOnCancellation(task: CancellableWaiter, handle: DisposableHandle) {
    // Registers a holder tagged 1, carrying handle, as the waiter's cancellation handler.
    val handler = DisposeHandler(1.toByte())
    handler.handle = handle
    task.invokeOnCancellation(handler)
}

/**
 * The angle is clamped to -45..45. The crop is refitted from baseRect when one is saved, otherwise
 * from the current crop, and that source rect is kept as baseRect. Repeated rotations therefore
 * refit from the same rect instead of from each other's shrunken results.
 */
fun setRotation(state: EditParams, angle: Double, size: Dimensions): EditParams {
    val rotation = angle.coerceIn(-45.0, 45.0)
    val baseRect = state.baseRect
    val rect = if (baseRect == null) state.cropRect else baseRect
    return state.copy(rotation = rotation, cropRect = rect.findMaxInscribedRect(rotation, size), baseRect = rect)
}

/**
 * Truncating division, then a step of one toward the true quotient's sign when mode calls for it;
 * a zero divisor throws ArithmeticException at the division. Half modes compare the remainder with
 * its distance to the divisor. Example: 7 / 2 with HALF_EVEN gives quotient 3 and remainder 1; the
 * comparison is 0 and 3 is odd, so the result is 4.
 */
fun divide(dividend: Long, divisor: Long, mode: RoundingMode): Long {
    val quotient = dividend / divisor
    val remainder = dividend - divisor * quotient
    if (remainder == 0L) {
        return quotient
    }
    // -1 when dividend and divisor differ in sign, otherwise 1.
    val signum = ((dividend xor divisor) shr 63).toInt() or 1
    val increment = when (mode) {
        RoundingMode.UNNECESSARY -> {
            // Reaching this point means the remainder is non-zero, so this mode throws here.
            if (remainder != 0L) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            false
        }
        RoundingMode.DOWN -> false
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRemainder = abs(remainder)
            val comparison = absRemainder - (abs(divisor) - absRemainder)
            if (comparison == 0L) {
                mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (1L and quotient) != 0L)
            } else {
                comparison > 0L
            }
        }
        else -> throw AssertionError()
    }
    return if (increment) quotient + signum.toLong() else quotient
}

/**
 * Keeps the crop centre and fits, in scaled units, the largest rect of the target ratio that stays
 * inside the image around it. That rect is then refitted to the rotated image and saved as
 * baseRect. FREE only records the mode and flag. Example: centre (500, 300) in 1000x800 with ratio
 * 1 gives half sizes 500 and 300, then half width 300, so 600x600.
 */
fun setAspect(state: EditParams, mode: CropPreset, inverted: Boolean, size: Dimensions): EditParams {
    val rect = state.cropRect
    val height = size.height
    val width = size.width
    val updated = state.copy(aspectMode = mode, aspectInverted = inverted)
    val ratio = targetAspectRatio(updated, size)
    if (ratio != null) {
        val centerX = (rect.left + rect.right) / 2.0 * width
        val centerY = (rect.top + rect.bottom) / 2.0 * height
        var halfWidth = minOf(centerX, width - centerX)
        var halfHeight = minOf(centerY, height - centerY)
        if (halfWidth / halfHeight > ratio) {
            halfWidth = halfHeight * ratio
        } else {
            halfHeight = halfWidth / ratio
        }
        val fitted = ScaleFactors(
            (centerX - halfWidth) / width,
            (centerY - halfHeight) / height,
            (centerX + halfWidth) / width,
            (centerY + halfHeight) / height
        )
        return updated.copy(cropRect = fitted.findMaxInscribedRect(state.rotation, size), baseRect = fitted)
    }
    return updated
}

/**
 * Checks display 0 for HDR and reports whether its capabilities list HDR type 1. A missing display
 * service or display, a non-HDR display, or missing capabilities all give false.
 */
fun supportsDolbyVision(context: Context): Boolean {
    val displayManager = context.getSystemService("display") as DisplayManager?
    val display = if (displayManager != null) displayManager.getDisplay(0) else null
    if (display != null && display.isHdr) {
        val hdrCapabilities = display.hdrCapabilities ?: return false
        val supportedHdrTypes = hdrCapabilities.supportedHdrTypes
        for (type in supportedHdrTypes) {
            if (type == 1) {
                return true
            }
        }
    }
    return false
}

/**
 * Scales each edge's distance from the fixed origin, so the rect moves as well as resizes.
 * Example: origin (0, 0) and scale 2 double every coordinate.
 */
fun scaleRelativeTo(originX: Double, originY: Double, scale: Double, rect: ScaleFactors): ScaleFactors =
    ScaleFactors(
        (rect.left - originX) * scale + originX,
        (rect.top - originY) * scale + originY,
        (rect.right - originX) * scale + originX,
        (rect.bottom - originY) * scale + originY
    )

/**
 * The corners can come in any order.
 */
fun rectFromCorners(x1: Double, y1: Double, x2: Double, y2: Double): ScaleFactors =
    ScaleFactors(minOf(x1, x2), minOf(y1, y2), maxOf(x1, x2), maxOf(y1, y2))

/**
 * Moves the rect back into 0..1 on each axis without resizing it. An axis on which the rect is
 * longer than 1 is left alone. Example: left -0.1 and right 0.5 shift right by 0.1.
 */
fun shiftInside(rect: ScaleFactors): ScaleFactors {
    val width = rect.width()
    val bottom = rect.bottom
    val top = rect.top
    val right = rect.right
    val left = rect.left
    var dy = 0.0
    val dx: Double
    if (!(width > 1.0)) {
        if (left < 0.0) {
            dx = -left
        } else if (right > 1.0) {
            dx = 1.0 - right
        } else {
            dx = 0.0
        }
    } else {
        dx = 0.0
    }
    if (!(rect.height() > 1.0)) {
        if (top < 0.0) {
            dy = -top
        } else if (bottom > 1.0) {
            dy = 1.0 - bottom
        }
    }
    return ScaleFactors(left + dx, top + dy, right + dx, bottom + dy)
}
