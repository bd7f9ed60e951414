package unnamed

import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

/**
 * View state of the places map. The world is the Web Mercator unit square (x from longitude,
 * y from latitude, both in [0, 1], y growing south); the view shows it centred on (x, y), with
 * the whole world as wide as the view at zoom 0 and twice as wide at each further zoom step.
 * Every value is snapshot state, so a map drawn from it redraws when it moves.
 */
class Projection {
    private val xState = mutableDoubleStateOf(0.5)
    private val yState = mutableDoubleStateOf(0.5)
    private val sizeState = mutableLongStateOf(0L)
    private val version = mutableIntStateOf(0)

    /** Zoom step: the world is (view width * 2^zoom) pixels wide. */
    @JvmField val zoomState = mutableDoubleStateOf(0.0)

    var x: Double
        get() = xState.doubleValue
        set(value) { xState.doubleValue = value.coerceIn(0.0, 1.0) }

    var y: Double
        get() = yState.doubleValue
        set(value) { yState.doubleValue = value.coerceIn(0.0, 1.0) }

    /** The view size in pixels, packed as an IntSize (width high, height low); 0 until laid out. */
    fun packedSize(): Long = sizeState.longValue

    fun setSize(packed: Long) {
        sizeState.longValue = packed
    }

    private val width: Float get() = (packedSize() shr 32).toInt().toFloat()
    private val height: Float get() = packedSize().toInt().toFloat()

    /** Width of the whole world in pixels at the current zoom. */
    fun worldSize(): Double {
        version.intValue
        return max(width, 1f) * Math.pow(2.0, zoomState.doubleValue)
    }

    /** Pixels per degree of longitude (labels compare their bounds with it). */
    fun pixelsPerDegree(): Double = worldSize() / 360.0

    fun projectX(unitX: Float): Float = ((unitX - x) * worldSize() + width / 2f).toFloat()

    fun projectY(unitY: Float): Float = ((unitY - y) * worldSize() + height / 2f).toFloat()

    /** The unit-square x / y under a view pixel. */
    fun unprojectX(px: Float): Double = x + (px - width / 2f) / worldSize()

    fun unprojectY(py: Float): Double = y + (py - height / 2f) / worldSize()

    /** Moves the map by a drag of (dx, dy) pixels. */
    fun panBy(dx: Float, dy: Float) {
        val world = worldSize()
        x -= dx / world
        y -= dy / world
    }

    /** Scales the map by ratio around the view pixel pivot (a packed Offset), which stays put. */
    fun scaleBy(ratio: Float, pivot: Long) {
        if (ratio <= 0f) return
        val px = Float.fromBits((pivot shr 32).toInt())
        val py = Float.fromBits(pivot.toInt())
        val ux = unprojectX(px)
        val uy = unprojectY(py)
        zoomState.doubleValue = (zoomState.doubleValue + log2(ratio.toDouble())).coerceIn(MIN_ZOOM, MAX_ZOOM)
        val world = worldSize()
        x = ux - (px - width / 2f) / world
        y = uy - (py - height / 2f) / world
    }

    /** Centres the map on a place, close enough to see its town. */
    fun moveTo(latitude: Double, longitude: Double) {
        x = (longitude + 180.0) / 360.0
        y = mercatorY(latitude)
        zoomState.doubleValue = PLACE_ZOOM
        invalidate()
    }

    /** Centres the map on the points (MapPoint, unit square) and zooms so all of them show. */
    fun fit(points: List<*>) {
        var minX = 1.0; var maxX = 0.0; var minY = 1.0; var maxY = 0.0
        for (point in points) {
            val p = point as MapPoint
            minX = min(minX, p.x); maxX = max(maxX, p.x)
            minY = min(minY, p.y); maxY = max(maxY, p.y)
        }
        if (minX > maxX) return
        x = (minX + maxX) / 2.0
        y = (minY + maxY) / 2.0
        // The span fills at most 80% of the view in both directions.
        val w = max(width, 1f).toDouble()
        val h = max(height, 1f).toDouble()
        val spanX = max(maxX - minX, 1e-9)
        val spanY = max(maxY - minY, 1e-9)
        val zoom = min(log2(0.8 / spanX), log2(0.8 * h / w / spanY))
        zoomState.doubleValue = zoom.coerceIn(MIN_ZOOM, PLACE_ZOOM)
        invalidate()
    }

    /** Makes readers of the map draw again. */
    fun invalidate() {
        version.intValue = version.intValue + 1
    }

    companion object {
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 16.0
        const val PLACE_ZOOM = 9.0

        @JvmStatic
        fun mercatorY(latitude: Double): Double {
            val radians = Math.toRadians(latitude.coerceIn(-85.05112878, 85.05112878))
            return (1.0 - ln(1.0 / cos(radians) + tan(radians)) / PI) / 2.0
        }
    }
}
