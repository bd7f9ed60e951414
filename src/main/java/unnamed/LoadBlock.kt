package unnamed

import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * One pass of CacheLoader.load, run on Dispatchers.Default: fills [target] with the label anchor
 * of every area of one table of the place data, keyed like TileUtils.packKey(table, index, 0) and
 * valued as an Offset in the Web Mercator unit square (what Projection.projectX/projectY take).
 * Kind 0 does table 0 (the country entries, countryCount of them, bounds 12 bytes in); kind 1
 * does table 1 (the region entries, regionCount of them, bounds 16 bytes in), the two tables
 * GeoDataReader.containsPoint reads with levels 0 and 1. The anchor is the centroid of the
 * largest ring of the area's outline (its pointer 28 bytes after the bounds, as containsPoint reads it); an area without a usable ring takes the centre of its
 * bounds. The completion argument is the one the caller passes, unused.
 */
class LoadBlock(
    private val reader: GeoDataReader,
    private val target: HashMap<Any?, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val table = kind.toInt()
        val count = if (table == 0) reader.countryCount else reader.regionCount
        for (index in 0 until count) {
            scope.ensureActive()
            val entry = if (table == 0) reader.countryEntryOffset(index) + 12 else reader.regionEntryOffset(index) + 16
            target[(table.toLong() shl 40) or index.toLong()] = anchorOf(table, index, entry)
        }
    }

    /** The anchor of one area; the entry starts with min x, min y, max x, max y (degrees x 10000). */
    private fun anchorOf(table: Int, index: Int, entry: Int): Offset {
        val buffer = reader.buffer
        var lon = (buffer.getInt(entry) + buffer.getInt(entry + 8)) / 20000.0
        var lat = (buffer.getInt(entry + 4) + buffer.getInt(entry + 12)) / 20000.0
        var largest = 0.0
        for (ring in reader.polygonsAt(table, index, entry + 28, 3).rings) {
            val points = ring.size / 2
            if (points < 3) continue
            // Shoelace sums, taken relative to the first point to keep them small.
            val x0 = ring[0].toDouble()
            val y0 = ring[1].toDouble()
            var twiceArea = 0.0
            var cx = 0.0
            var cy = 0.0
            for (p in 0 until points) {
                val q = (p + 1) % points
                val x1 = ring[p shl 1] - x0
                val y1 = ring[(p shl 1) + 1] - y0
                val x2 = ring[q shl 1] - x0
                val y2 = ring[(q shl 1) + 1] - y0
                val cross = x1 * y2 - x2 * y1
                twiceArea += cross
                cx += (x1 + x2) * cross
                cy += (y1 + y2) * cross
            }
            val area = Math.abs(twiceArea)
            if (area > largest) {
                largest = area
                lon = (x0 + cx / (3.0 * twiceArea)) / 10000.0
                lat = (y0 + cy / (3.0 * twiceArea)) / 10000.0
            }
        }
        return Offset(((lon + 180.0) / 360.0).toFloat(), Projection.mercatorY(lat).toFloat())
    }
}
