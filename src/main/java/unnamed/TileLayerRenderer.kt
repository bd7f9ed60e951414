package unnamed

import android.graphics.Paint
import android.graphics.Path
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * The draw block of the places map (TileUtils.DrawTiles). Countries (level 0 of the place data)
 * are filled and outlined, and once the map shows enough detail their regions (level 1) are
 * outlined too; the outline paths come from the collector, and missing ones are requested from
 * it (they show when it has loaded them). Labels follow: countries, then regions, then towns
 * (most populous first, down to the population the zoom allows), each placed only where it
 * fits (TileUtils.addVisibleTile). Positions of labels come from the place-label map in
 * `positions`, keyed TileUtils.packKey(level, index, 0) with levels 0 country, 1 region, 2 town.
 */
class TileLayerRenderer : ResultMapper {
    @JvmField var projection: Projection? = null
    @JvmField var palette: ColorScheme? = null
    @JvmField var collector: TimestampCollector? = null
    @JvmField var countryAreas: List<*>? = null
    @JvmField var countryBounds: Array<IntArray>? = null
    @JvmField var regionAreas: List<*>? = null
    @JvmField var regionBounds: Array<IntArray>? = null
    @JvmField var density: Density? = null
    @JvmField var townLayouts: HashMap<Any?, Any?>? = null
    @JvmField var reader: GeoDataReader? = null
    @JvmField var landPaint: Paint? = null
    @JvmField var borderPaint: Paint? = null
    @JvmField var regionPaint: Paint? = null
    @JvmField var language: NameLanguage? = null
    @JvmField var labelLayouts: HashMap<Any?, Any?>? = null
    @JvmField var positions: State<*>? = null
    @JvmField var textMeasurer: TextMeasurer? = null
    @JvmField var locale: Locale? = null
    @JvmField var countryStyle: TextStyle? = null
    @JvmField var regionStyle: TextStyle? = null
    @JvmField var towns: State<*>? = null
    @JvmField var townStyle: TextStyle? = null

    override fun map(input: Any?): Any? {
        draw(input as DrawScope)
        return Unit
    }

    private fun draw(scope: DrawScope) {
        val map = projection!!
        val data = reader!!
        val loaded = collector!!
        // Read so that the map draws again each time the collector has loaded more paths.
        loaded.counter.intValue
        if ((map.packedSize() shr 32).toInt() == 0) return
        scope.drawRect(palette!!.surfaceContainerHighest)

        val world = map.worldSize()
        val pixelsPerDegree = map.pixelsPerDegree()
        // Detail slot 0..3 of the outlines: finer as a pixel covers fewer degrees.
        val degreesPerPixel = 1.0 / pixelsPerDegree
        val slot = TileUtils.thresholds.count { degreesPerPixel < it }
        val view = floatArrayOf(
            map.unprojectX(0f).toFloat(), map.unprojectY(0f).toFloat(),
            map.unprojectX(scope.size.width).toFloat(), map.unprojectY(scope.size.height).toFloat(),
        )
        val countries = countryBounds!!
        val regions = regionBounds!!
        val visibleCountries = countries.indices.filter { visible(countries[it], view) }
        val showRegions = pixelsPerDegree >= REGION_PIXELS_PER_DEGREE
        val visibleRegions = if (showRegions) regions.indices.filter { visible(regions[it], view) } else emptyList()

        val canvas = scope.drawContext.canvas.nativeCanvas
        canvas.save()
        canvas.translate(map.projectX(0f), map.projectY(0f))
        canvas.scale(world.toFloat(), world.toFloat())
        for (i in visibleCountries) {
            val path = pathOf(loaded, TileUtils.packKey(0, i, slot)) ?: continue
            canvas.drawPath(path, landPaint!!)
        }
        for (j in visibleRegions) {
            val path = pathOf(loaded, TileUtils.packKey(1, j, slot)) ?: continue
            canvas.drawPath(path, regionPaint!!)
        }
        for (i in visibleCountries) {
            val path = pathOf(loaded, TileUtils.packKey(0, i, slot)) ?: continue
            canvas.drawPath(path, borderPaint!!)
        }
        canvas.restore()

        val placed = ArrayList<Any?>()
        val labels = positions!!
        val names = language!!
        // Larger areas are labelled first, so they win where labels would overlap.
        for (i in visibleCountries.sortedByDescending { (countryAreas!![it] as Number).toLong() }) {
            TileUtils.addVisibleTile(pixelsPerDegree, labelLayouts, map, scope, placed, labels, textMeasurer, locale,
                countryStyle, regionStyle, 0, i, countries[i]) { data.countryNameAt(i, names) }
        }
        for (j in visibleRegions.sortedByDescending { (regionAreas!![it] as Number).toLong() }) {
            TileUtils.addVisibleTile(pixelsPerDegree, labelLayouts, map, scope, placed, labels, textMeasurer, locale,
                countryStyle, regionStyle, 1, j, regions[j]) { data.regionNameAt(j, names) }
        }
        val minPopulation = TileUtils.entries.lastOrNull { (it.first as Double) <= pixelsPerDegree }?.second as Long?
            ?: Long.MAX_VALUE
        val dot = with(density!!) { TOWN_DOT.toPx() }
        val positionMap = labels.value as Map<*, *>
        for (town in towns!!.value as List<*>) {
            val t = (town as Number).toInt()
            if (data.townPopulation(t) < minPopulation) break
            val position = positionMap[TileUtils.packKey(2, t, 0)] as Offset? ?: continue
            val center = Offset(map.projectX(position.x), map.projectY(position.y))
            if (center.x < 0f || center.y < 0f || center.x > scope.size.width || center.y > scope.size.height) continue
            scope.drawCircle(palette!!.primary, dot, center)
            TileUtils.addVisibleTile(pixelsPerDegree, townLayouts, map, scope, placed, labels, textMeasurer, locale,
                townStyle, townStyle, 2, t, TOWN_BOUNDS) { data.townNameAt(t, names) }
        }
    }

    /** The loaded outline of key, or null after asking the collector to load it. */
    private fun pathOf(loaded: TimestampCollector, key: Long): Path? {
        val path = loaded.pendingKeys[key]
        if (path == null && loaded.keys.add(key)) {
            loaded.channel.trySend(key)
        }
        return path
    }

    /** Whether bounds (1e-4 degrees: minX, minY, maxX, maxY) meet the view (unit square). */
    private fun visible(bounds: IntArray, view: FloatArray): Boolean {
        val left = (bounds[0] / 10000.0 + 180.0) / 360.0
        val right = (bounds[2] / 10000.0 + 180.0) / 360.0
        val top = Projection.mercatorY(bounds[3] / 10000.0)
        val bottom = Projection.mercatorY(bounds[1] / 10000.0)
        return right >= view[0] && left <= view[2] && bottom >= view[1] && top <= view[3]
    }

    private companion object {
        /** Regions are outlined and labelled from this many pixels per degree on. */
        const val REGION_PIXELS_PER_DEGREE = 40.0
        val TOWN_DOT = 2.dp
        /** Towns have no extent: their labels may take up to the width of the whole world. */
        val TOWN_BOUNDS = intArrayOf(0, 0, 3600000, 0)
    }
}
