/*
 * Persists one JSON-serialized WidgetState per app widget in private preferences. It also resolves
 * a widget's source key into the media items the widget can show. loadItems reads the
 * present-entries map and the newFoldersFlow flag, then queries by source kind. Every branch
 * funnels its results through arrangeItems. Writes and compare-and-replace share the object's
 * monitor, so a replace cannot interleave with another synchronized write.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import sh.hnet.gallery.GalleryApplication

object WidgetFrameStore {

    /**
     * Tolerates stored JSON carrying fields that WidgetState lacks.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun loadFrame(context: Context, appWidgetId: Int): WidgetState? {
        val prefs = context.getSharedPreferences("widgets", Context.MODE_PRIVATE)
        // Each widget id has its own key, and a widget that has never been saved yields null.
        val str = prefs.getString("frame:$appWidgetId", null) ?: return null
        // Undecodable stored JSON is reported as no frame instead of throwing.
        return runCatching { json.decodeFromString(WidgetState.serializer(), str) }.getOrNull()
    }

    @Synchronized
    fun saveFrame(context: Context, appWidgetId: Int, frame: WidgetState) {
        // apply commits to memory at once and writes to disk in the background.
        context.getSharedPreferences("widgets", Context.MODE_PRIVATE).edit()
            .putString("frame:$appWidgetId", json.encodeToString(WidgetState.serializer(), frame))
            .apply()
    }

    /**
     * Only writes the new frame if the persisted frame still matches the expected one.
     */
    @Synchronized
    fun replaceFrameIfMatches(
        application: GalleryApplication,
        appWidgetId: Int,
        expected: WidgetState,
        next: WidgetState,
    ) {
        // With no stored frame, nothing is written.
        val current = loadFrame(application, appWidgetId) ?: return
        // Only source and option are compared; any other field may differ and the frame is still
        // replaced.
        if (current.source != expected.source || current.option != expected.option) return
        saveFrame(application, appWidgetId, next)
    }

    /**
     * Trashed items are dropped first. Only items the FrameItemFilter accepts (the partition's
     * first half) remain, and they are sorted by DEFAULT_ORDER.
     */
    fun arrangeItems(order: Map<*, *>, allowSynthetic: Boolean, items: ArrayList<MediaItem>): List<MediaItem> {
        val visible = items.filter { !it.isTrashed }
        return visible.partition(FrameItemFilter(order, allowSynthetic)).first
            .sortedWith(MediaItem.DEFAULT_ORDER)
    }

    /**
     * Returns [FrameItems] with the frame's items, [EmptySource] when the source has nothing
     * to show, or null when loading failed.
     */
    suspend fun loadItems(app: GalleryApplication, sourceKey: String): Any? {
        // A storage read taking longer than 10 seconds counts as a failed load.
        val map = withTimeoutOrNull(10_000L) { app.getStorage().collectPresentEntries() } ?: return null
        // Only the flow's current first value is used.
        val allowSynthetic = app.getLogger().newFoldersFlow.first()
        // Sources are distinguished by prefix: "s:" and "u:" carry a value, and the "c:" sources
        // are exact keys.
        when {
            sourceKey.startsWith("s:") -> {
                // "s:<kind>:<value>"; a missing or empty kind is not a valid key
                val smart = sourceKey.removePrefix("s:")
                // Only the first colon splits the key, so "s:a:b:c" becomes Folder("a", "b:c").
                // "s:x" (no colon) and "s::x" (colon at 0) both give EmptySource.
                val separator = smart.indexOf(':')
                val key = if (separator <= 0) {
                    null
                } else {
                    Folder(smart.substring(0, separator), smart.substring(separator + 1))
                }
                if (key == null) return EmptySource
                val repository = app.getFactRepository()
                val mediaItems = try {
                    // Any query exception turns into a null result, meaning a failed load.
                    MediaRepository.query(repository, null, key.volume, null, key.path, 5)
                        .filterTo(ArrayList()) { !it.isTrashed }
                } catch (e: Exception) {
                    null
                } ?: return null
                val items = arrangeItems(map, allowSynthetic, mediaItems)
                if (items.isEmpty()) return EmptySource
                return FrameItems(items)
            }
            sourceKey.startsWith("u:") -> {
                // A non-numeric album id means there is nothing to show, not a failure.
                val albumId = sourceKey.removePrefix("u:").toLongOrNull() ?: return EmptySource
                // This waits for the first non-null album cache. A timeout is a failure, while an
                // unknown album id is an empty source.
                val albums = withTimeoutOrNull(10_000L) { app.getSettings().albumCache.filterNotNull().first() as List<TimestampedEntry> } ?: return null
                if (albums.none { it.id == albumId }) return EmptySource
                val links = withTimeoutOrNull(10_000L) { app.getSettings().mediaCache.filterNotNull().first() as List<AlbumLink> } ?: return null
                val repo = app.getFactRepository()
                val mediaIds = links.filter { it.albumId == albumId }.map { it.mediaId }
                val mediaItems = ArrayList<MediaItem>()
                // At most 500 ids go into each IN list, so 1200 ids make three queries of 500, 500
                // and 200. One null chunk fails the whole load. With no ids there is no query, and
                // the result is an empty FrameItems.
                for (chunk in mediaIds.chunked(500)) {
                    val bundle = Bundle().apply {
                        putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "_id IN (${chunk.joinToString(",")})")
                    }
                    val chunkItems = repo.queryWithArgs(bundle) as ArrayList<MediaItem>? ?: return null
                    mediaItems.addAll(chunkItems)
                }
                // Unlike the "s:" branch, an empty result here is still returned as FrameItems.
                return FrameItems(arrangeItems(map, allowSynthetic, mediaItems))
            }
            sourceKey == "c:FAVORITES" -> {
                // A null query result fails the load.
                val raw = app.getFactRepository().queryWithArgs(
                    Bundle().apply { putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "is_favorite = 1 AND media_type IN (1, 3)") },
                ) as ArrayList<MediaItem>? ?: return null
                return FrameItems(arrangeItems(map, allowSynthetic, raw))
            }
            sourceKey == "c:VIDEOS" -> {
                val raw = app.getFactRepository().queryWithArgs(
                    Bundle().apply { putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "media_type = 3") },
                ) as ArrayList<MediaItem>? ?: return null
                return FrameItems(arrangeItems(map, allowSynthetic, raw))
            }
            else -> return EmptySource
        }
    }
}
