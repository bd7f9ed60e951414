package unnamed

import android.content.ContentResolver
import android.content.SharedPreferences
import android.net.Uri
import android.provider.OpenableColumns
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import java.time.Instant
import java.util.TreeMap
import sh.hnet.gallery.GalleryApplication

internal class BackupRestorer(
    private val app: GalleryApplication,
    private val dataStore: GalleryDataStore,
    private val configStore: ConfigStore,
    private val prefs: SharedPreferences,
    private val resolver: ContentResolver,
) {
    /**
     * Any exception, a null cursor or an empty cursor gives null.
     */
    fun queryDisplayName(uri: Uri): String? = try {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
    } catch (e: Exception) { null }

    suspend fun collectCounts(data: BackupData): Map<String, Int> {
        val settings = data.settings

        // One timestamp is shared by every record written during this restore.
        val now = System.currentTimeMillis()
        SettingsStores.of(app).edit { preferences ->
            (LoadSettingsBlock(settings, null, 16) as suspend (MutablePreferences) -> Unit)(preferences)
        }

        // Without a stored visibility map, it is rebuilt from the two lists
        val visibilityMap = settings.visibilityRules
            ?.entries
            ?.mapNotNull { (k, v) -> PhotoVisibility.fromStored(v)?.let { k to it } }
            ?.toMap()
            ?: PhotoVisibilityRules.buildVisibilityMap(
                settings.legacyIncluded.orEmpty().toSet(),
                settings.legacyExcluded.orEmpty().toSet(),
            )
        app.storage.saveVisibilityRules(visibilityMap, createdAtMillis = now)

        // A missing enabled flag means false, and missing override maps are saved as empty.
        app.storage.saveHiddenAlbums(
            settings.albumOverrides.orEmpty(),
            settings.folderOverrides.orEmpty(),
            settings.overridesEnabled ?: false,
            createdAtMillis = now,
        )

        // Hidden albums are not passed to the entry restore. A null album list counts as empty.
        val allAlbums = app.networkClient.state.albums.value
            .orEmpty()
            .filterNot { it.isHidden }

        // Entries with blank names are skipped, and entries restoring zero items are left out of
        // the result. Keys are trimmed names, so two names that trim to the same text keep only
        // the later count.
        return data.entries.orEmpty()
            .filter { it.name.isNotBlank() }
            .mapNotNull { entry ->
                val count = app.logger.restoreEntries(
                    entry.name,
                    entry.id,
                    entry.updatedAt,
                    entry.coverPath,
                    entry.items,
                    allAlbums,
                    now,
                )
                (entry.name.trim() to count).takeIf { count > 0 }
            }
            .toMap()
    }

    suspend fun createBackup(): BackupData {
        // Turns "v0.2.1" into "0.2.1".
        val appVersion = "v0.2.1".removePrefix("v")
        val createdAt = Instant.now().toString()
        val formatRevision = 4L
        val stored = app.getLogger().loadSettings()
        // TreeMap copies keep keys sorted, so the same data gives the same key order.
        val settings = stored.copy(
            visibilityRules = TreeMap(app.storage.loadVisibilityRules()),
            albumOverrides = TreeMap(app.storage.loadAlbumOverrides()),
            folderOverrides = TreeMap(app.storage.loadFolderOverrides()),
        )
        val entries = app.logger.exportEntries().map { (album, items) ->
            BackupEntry(album.name, album.id, album.updatedAt, album.coverPath, items)
        }
        return BackupData(
            packageName = "sh.hnet.gallery.backup",
            schemaVersion = 1,
            appVersion = appVersion,
            formatRevision = formatRevision,
            createdAt = createdAt,
            settings = settings,
            entries = entries,
        )
    }
}
