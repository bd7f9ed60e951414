package unnamed

import android.content.ContentResolver
import android.content.SharedPreferences
import android.net.Uri
import android.provider.OpenableColumns
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import java.io.IOException
import java.time.Instant
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication

internal class BackupRestorer(
    private val app: GalleryApplication,
    private val dataStore: MutableStateFlow<Any?>,
    val configStore: StateFlow<Any?>,
    private val prefs: SharedPreferences,
    @JvmField val resolver: ContentResolver,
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
        val visibilityMap = settings.sources
            ?.entries
            ?.mapNotNull { (k, v) -> PhotoVisibility.fromStored(v)?.let { k to it } }
            ?.toMap()
            ?: PhotoVisibilityRules.buildVisibilityMap(
                settings.timelineOn.orEmpty().toSet(),
                settings.timelineOff.orEmpty().toSet(),
            ) as Map<String, PhotoVisibility>
        app.getStorage().storeKeyedEntries(visibilityMap, now = now)

        // A missing "new folders in Photos" flag means false, and missing pin and sort maps are
        // saved as empty.
        app.getStorage().reconcileEntries(
            settings.sourcePins.orEmpty(),
            settings.sourceSorts.orEmpty(),
            settings.newFoldersInPhotos ?: false,
            now = now,
        )

        // Trashed media are not passed to the entry restore. A null media list counts as empty.
        val allMedia = app.getNetworkClient().mediaFlow.value
            .orEmpty()
            .filterNot { it.isTrashed }

        // Entries with blank names are skipped. Each count is the number of the entry's item keys
        // that found no present media item; entries with none missing are left out of the result. Keys are trimmed names, so two names that trim to the same text keep only
        // the later count.
        return data.entries.orEmpty()
            .filter { it.name.isNotBlank() }
            .mapNotNull { entry ->
                val count = app.getSettings().addMediaToAlbum(
                    entry.name,
                    entry.createdAt,
                    entry.coverMediaId,
                    entry.coverMediaName,
                    entry.items,
                    ArrayList(allMedia),
                    now,
                )
                (entry.name.trim() to count).takeIf { count > 0 }
            }
            .toMap()
    }

    /**
     * Writes a backup (createBackup) as JSON to the document at [uri] (the one created for it),
     * then records the time under "last_backup" in prefs "stamps" and in the last-backup state.
     * A write that fails throws and records nothing.
     */
    suspend fun writeBackup(uri: Uri) = withContext(Dispatchers.IO) {
        val text = IrParser.encode(createBackup())
        // "wt" truncates a document that already held a longer backup.
        (resolver.openOutputStream(uri, "wt") ?: throw IOException("No output")).use { stream ->
            stream.write(text.toByteArray(Charsets.UTF_8))
        }
        val now = System.currentTimeMillis()
        prefs.edit().putLong("last_backup", now).apply()
        dataStore.value = now
    }

    suspend fun createBackup(): BackupData {
        // Turns "v0.2.1" into "0.2.1".
        val appVersion = "v0.2.1".removePrefix("v")
        val createdAt = Instant.now().toString()
        val formatRevision = 4L
        val stored = app.getLogger().loadSettings()
        // TreeMap copies keep keys sorted, so the same data gives the same key order.
        val settings = stored.copy(
            sources = TreeMap(app.getStorage().collectPresentEntries()),
            sourcePins = TreeMap(app.getStorage().collectNumericValues()),
            sourceSorts = TreeMap(app.getStorage().collectLabels()),
        )
        val entries = app.getSettings().getAlbumsWithItems().map { (album, items) ->
            BackupEntry(album.name, album.start, album.coverMediaId, album.coverMediaName, items)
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
