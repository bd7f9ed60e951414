/*
 * Reconciles the stored per-item records with the current media list and attaches settlement,
 * region and country indices looked up in a binary geo dataset. The entry point is pruneFacts. It
 * deletes records whose ids are gone, resolves the items that need new data in chunks, upserts
 * them, and then hands the snapshot to refreshLocations to re-locate records stamped against other
 * geo data. pageFlow holds the shared snapshot. Each chunk replaces it with a new map instead of
 * mutating it, so observers only ever see complete snapshots. progressFlow reports fetch counts
 * and is cleared when fetching ends.
 */
package unnamed

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import sh.hnet.gallery.facts.GalleryDatabase
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the stored facts in sync with the media items and resolves each page's location
 * against the bundled [GeoDataReader]. The UI observes [pageFlow] and [progressFlow].
 * It reads pageFlow through [mutex], the read-only view of it.
 */
class GeoPageCache(
    val store: FactDao,
    val images: ImageMimeResolver,
    val geoFlag: () -> Boolean,
    val geoLoader: Flow<*>,
    val pageFlow: MutableStateFlow<Map<Long, ItemConfig>?>,
    val mutex: StateFlow<Map<Long, ItemConfig>?>,
    val progressFlow: MutableStateFlow<ProgressState?>,
    val progressMutex: StateFlow<ProgressState?>,
    val stateFlow: MutableStateFlow<*>,
) {
    /**
     * Re-resolves the location of every page that was resolved against other geo data,
     * in chunks of 1000, storing and republishing each chunk.
     */
    suspend fun refreshLocations(pages: Map<Long, ItemConfig>, geo: GeoDataReader?) {
        // The dataset's point count acts as a stamp of which geo data a record was located
        // against, and it is stored in places; with no dataset the stamp is 0.
        val pointCount = geo?.pointCount ?: 0
        // Records without a latitude and with stamp 0 are skipped because findNearestPage would
        // return them unchanged. A located record stamped 4000 under a dataset of 5000 points is
        // stale.
        val stalePages = pages.values.filter { page ->
            page.places != pointCount && (page.latitude != null || page.places != 0)
        }
        if (stalePages.isEmpty()) {
            return
        }
        // The map is carried across chunks so each new copy keeps the previous chunks' updates.
        var current = pages
        for (chunk in stalePages.chunked(1000)) {
            val located = chunk.map { it.findNearestPage(geo) }
            val db: GalleryDatabase = store.database
            // Room's performSuspending with isReadOnly false and inTransaction true, so each chunk
            // is written in one transaction.
            performSuspending(db, false, true) { connection ->
                store.factAdapter.upsert(connection, located)
            }
            // The published map is copied rather than mutated, so the new value is a distinct
            // snapshot that StateFlow emits.
            val newPages = HashMap(current)
            located.forEach { page ->
                newPages[page.id] = page
            }
            current = newPages
            pageFlow.value = newPages
        }
    }

    /**
     * Returns at once while no snapshot has been loaded into pageFlow.
     */
    suspend fun pruneFacts(items: List<MediaItem>, geo: GeoDataReader?) {
        val db: GalleryDatabase = store.database
        var pages: Map<Long, ItemConfig> = pageFlow.value
            ?: return
        val extended = geoFlag.invoke()

        val knownIds = items.mapTo(HashSet(items.size)) { it.id }
        val staleIds = pages.keys.filter { it !in knownIds }
        if (staleIds.isNotEmpty()) {
            // Each DELETE binds at most 500 ids.
            for (chunk in staleIds.chunked(500)) {
                val builder = StringBuilder()
                builder.append("DELETE FROM fact WHERE id IN (")
                appendPlaceholders(builder, chunk.size)
                val sql = builder.append(")").toString()
                performSuspending(db, false, true) { connection ->
                    connection.prepare(sql).use { statement ->
                        var index = 1
                        for (id in chunk) {
                            // SQLite bind indices start at 1.
                            statement.bindLong(index, id)
                            index++
                        }
                        statement.step()
                    }
                }
            }
            // Prune the local snapshot map and republish so the next read sees the deletions.
            pages = pages - staleIds.toSet()
            pageFlow.value = pages
        }

        // An item is refetched when it has no record, its generation changed, or its parser is too
        // old. Videos need parser 2 and other items need parser 1. In extended mode an item is
        // also refetched if it is not yet located. Excluded items are never fetched.
        val toFetch = items.filter { m ->
            val cfg = pages[m.id]
            when {
                m.isExcluded -> false
                cfg == null -> true
                cfg.generation != m.generation -> true
                cfg.parser < (if (m.isVideo) 2 else 1) -> true
                extended && !cfg.located -> true
                else -> false
            }
        }

        // Even with nothing to fetch, records may still carry an old geo stamp, so locations are
        // refreshed.
        if (toFetch.isEmpty()) {
            progressFlow.value = null
            refreshLocations(pages, geo)
            return
        }

        progressFlow.value = ProgressState(0, toFetch.size)
        var sofar = 0
        try {
            // Each chunk of 64 resolves concurrently on FIFO_DISPATCHER. awaitAll keeps input
            // order, and coroutineScope cancels the siblings and rethrows if one resolve fails.
            for (chunk in toFetch.chunked(64)) {
                val fetched = coroutineScope {
                    chunk.map { item ->
                        async(FIFO_DISPATCHER) { images.resolve(item, extended) }
                    }.awaitAll()
                }
                val fetchedPages = fetched.map { it.findNearestPage(geo) }
                performSuspending(db, false, true) { connection ->
                    store.factAdapter.upsert(connection, fetchedPages)
                }
                val newPages = HashMap(pages)
                fetchedPages.forEach { m ->
                    newPages[m.id] = m
                }
                pages = newPages
                pageFlow.value = newPages
                // With 150 items the chunks are 64, 64 and 22, so progress reads 64/150, 128/150
                // and then 150/150.
                sofar += chunk.size
                progressFlow.value = ProgressState(sofar, toFetch.size)
            }
        } finally {
            // Runs on failure and cancellation too, so no stale progress remains visible.
            progressFlow.value = null
        }
        // Freshly fetched records already carry the current stamp and are skipped there.
        refreshLocations(pages, geo)
    }

    companion object {
        /**
         * Runs at most four resolves at a time on the IO pool.
         */
        @JvmField
        val FIFO_DISPATCHER = Dispatchers.IO.limitedParallelism(4)

        /**
         * Finds the nearest point of [geo] (within 30 km, preferring the largest population among
         * those within 2 km of the nearest) and the areas containing this page's location.
         * Indices are null where nothing matches; without geo data or a location all are null.
         */
        @JvmStatic
        fun ItemConfig.findNearestPage(geo: GeoDataReader?): ItemConfig {
            val lat = latitude
            val lon = longitude
            if (geo == null || lat == null || lon == null) {
                return copy(
                    settlement = null,
                    region = null,
                    country = null,
                    places = 0,
                )
            }
            val geoBuf: ByteBuffer = geo.buffer

            val vc = geo.polygonCount
            val vlBase = geo.cellOffset

            // A candidate point index with its distance in km.
            data class VCell(val index: Int, val distKm: Double)
            val villageCells = mutableListOf<VCell>()

            // The grid has gridSize cells per degree, giving 180·gridSize rows and 360·gridSize
            // columns.
            val gridSize = geo.gridSize
            val latMargin = ceil(0.2713213349009677 * gridSize).toInt()
            val latRows = gridSize * 180
            // With gridSize 10 and latitude 48.2, the row is floor(1382) = 1382.
            val centerLat = floor((90.0 + lat) * gridSize).toInt()
                .coerceIn(0, latRows - 1)
            // Near the poles cos approaches 0, so it is clamped to 0.01 before dividing. At
            // latitude 60 with gridSize 10: 30 / (0.5 · 111.32) ≈ 0.539°, which becomes ceil(5.39)
            // = 6 columns.
            val coseshPos = cos(Math.toRadians(lat))
            // Number of longitude cells spanning 30 km at this latitude.
            var lonMargin = ceil(30.0 / ((if (coseshPos < 0.01) 0.01 else coseshPos) * 111.32) * gridSize).toInt()
            if (lonMargin > latRows) {
                lonMargin = latRows
            }
            val lonCols = gridSize * 360
            val boundLon = lonCols - 1
            val centerLon = floor((lon + 180.0) * gridSize).toInt()
                .coerceIn(0, boundLon)

            for (latCell in (centerLat - latMargin)..(centerLat + latMargin)) {
                // Rows beyond the poles do not exist and are skipped, not wrapped.
                if (latCell < 0 || latCell >= latRows) continue
                val lonFrom = centerLon - lonMargin
                val lonTo = centerLon + lonMargin
                // Longitude ranges wrap around the antimeridian.
                val lonCells = when {
                    lonTo - lonFrom + 1 >= lonCols ->
                        listOf(0 to boundLon)
                    lonFrom < 0 ->
                        listOf(0 to lonTo, (lonFrom + lonCols) to boundLon)
                    lonTo >= lonCols ->
                        listOf(lonFrom to boundLon, 0 to (lonTo - lonCols))
                    else ->
                        listOf(lonFrom to lonTo)
                }
                for ((lonMin, lonMax) in lonCells) {
                    // A cell's key is row·lonCols + column. The cell table holds 8-byte entries
                    // sorted by key: the key, then the index of the cell's first point.
                    val rowBase = latCell * lonCols
                    val targetH = lonMin + rowBase

                    // Lower-bound binary search for the first cell whose key is at least targetH.
                    val startPos = run {
                        var l = 0
                        var r = vc
                        while (l < r) {
                            val m = (l + r) ushr 1
                            if (geoBuf.getInt(vlBase + (m shl 3)) < targetH) l = m + 1 else r = m
                        }
                        l
                    }
                    var vi = startPos
                    while (vi < vc) {
                        val vOff = vlBase + (vi shl 3)
                        val vHash = geoBuf.getInt(vOff)
                        // The table is sorted by key, so the first key past this row's range ends
                        // the scan.
                        if (vHash > rowBase + lonMax) break
                        var ni = geoBuf.getInt(vOff + 4)
                        vi++
                        val nEnd = if (vi < vc)
                            geoBuf.getInt(vlBase + (vi shl 3) + 4)
                        else geo.townCount
                        while (ni < nEnd) {
                            val nLat = geo.latitudeAt(ni, vHash)
                            val lonDiff = abs(geo.longitudeAt(ni, vHash) - lon)
                                .let { if (it > 180.0) 360.0 - it else it }
                            // Flat-earth approximation using 111.32 km per degree of longitude at
                            // the equator, scaled by cosine, and 110.57 km per degree of latitude.
                            val dx = cos(Math.toRadians((lat + nLat) / 2.0)) * (lonDiff * 111.32)
                            val dy = (nLat - lat) * 110.57
                            val dist = sqrt(dy * dy + dx * dx)
                            // Points are kept up to 32 km so that when the nearest is at 30 km,
                            // those within its 2 km band are still present.
                            if (dist <= 32.0) {
                                villageCells += VCell(ni, dist)
                            }
                            ni++
                        }
                    }
                }
            }
            val nearestVC = villageCells.minByOrNull { it.distKm }
            // A nearest point at 5 km with population 100 loses to one at 6.5 km with population
            // 10000. On equal population, the reversed distance comparison makes the closer point
            // the maximum.
            val vilIdx = if (nearestVC != null && nearestVC.distKm <= 30.0) {
                val minDist = nearestVC.distKm
                villageCells
                    .filter { it.distKm <= minDist + 2.0 }
                    .maxWithOrNull { left, right ->
                        val byPopulation = geo.townPopulation(left.index)
                            .compareTo(geo.townPopulation(right.index))
                        if (byPopulation != 0) byPopulation else compareValues(right.distKm, left.distKm)
                    }!!.index
            } else -1
            val areaIdx: Int = if (vilIdx >= 0) geo.findPlaceIndex(vilIdx) else vilIdx

            val orderNum: Int = if (areaIdx >= 0) {
                // An unsigned 16-bit field at byte 17 of the settlement entry; 0xFFFF means it has
                // none.
                val o = geoBuf.getShort(geo.townEntryOffset(areaIdx) + 17).toInt() and 0xFFFF
                if (o == 0xFFFF) -1 else o
            } else -1

            // The settlement's recorded region is tested first. Otherwise every other region
            // polygon is scanned for the point.
            val containingCategory: Int =
                if (orderNum >= 0 &&
                    geo.containsPoint(geo.regionEntryOffset(orderNum) + 16, 1, orderNum, lat, lon)
                ) {
                    orderNum
                } else {
                    (0 until geo.regionCount).firstOrNull { oi ->
                        oi != orderNum && geo.containsPoint(geo.regionEntryOffset(oi) + 16, 1, oi, lat, lon)
                    } ?: -1
                }
            // If no region polygon contains the point but a settlement was found, the settlement's
            // recorded region is used, which may be -1.
            val safeIndexNum: Int =
                if (containingCategory >= 0 || areaIdx < 0) containingCategory else orderNum

            var pNumOrNeg = -1
            // Without a region, country polygons are scanned. If none matches and a settlement
            // exists, the country comes from byte 19 of the settlement entry. With a region, it
            // comes from the first two bytes of the region entry.
            if (safeIndexNum < 0) {
                val nameIdx = (0 until geo.countryCount).firstOrNull { ni ->
                    geo.containsPoint(geo.countryEntryOffset(ni) + 12, 0, ni, lat, lon)
                } ?: -1
                if (nameIdx >= 0 || areaIdx < 0) {
                    pNumOrNeg = nameIdx
                } else {
                    val o = geoBuf.getShort(geo.townEntryOffset(areaIdx) + 19).toInt() and 0xFFFF
                    if (o != 0xFFFF) {
                        pNumOrNeg = o
                    }
                }
            } else {
                val o = geoBuf.getShort(geo.regionEntryOffset(safeIndexNum)).toInt() and 0xFFFF
                if (o != 0xFFFF) {
                    pNumOrNeg = o
                }
            }

            // Negative indices become null, and the record is stamped with the current point count
            // so refreshLocations treats it as current.
            return copy(
                settlement = areaIdx.takeIf { it >= 0 },
                region = safeIndexNum.takeIf { it >= 0 },
                country = pNumOrNeg.takeIf { it >= 0 },
                places = geo.pointCount,
            )
        }
    }
}
