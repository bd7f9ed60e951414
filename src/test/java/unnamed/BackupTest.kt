package unnamed

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.facts.GalleryDatabase
import sh.hnet.gallery.stubs.MediaStoreStandIn
import java.io.File

/**
 * J20: a backup of settings, folder visibility and albums is written to a document and restored
 * from it after the app's data is cleared; files over 1 MiB or of another app are refused.
 */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    /**
     * A getter, so the worker pool is read and cast on each use, not once when the test object is
     * built.
     */
    private val backups get() = app.workerPoolLazy.value as BackupRestorer

    private fun photo(path: String) {
        val file = File(folder.root, "media/$path").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Restores [uri] as the settings screen hands an OpenDocument result on: the message shown and what its action hands on. */
    private fun restore(uri: Uri): Pair<String, Any?> {
        // The loader posts its single message here; detail gets what the message's action hands on
        // and stays null when the request is dismissed instead.
        val messages = RequestCoordinator()
        val detail = mutableStateOf<Any?>(null)
        // runBlocking returns once the action's answer has been handed on.
        val message = runBlocking {
            @Suppress("UNCHECKED_CAST")
            val loader = SharedUriLoader(app, uri, messages, "Not restored: %s", this, "Restored %s", "Details",
                mutableStateOf(false), detail, null) as suspend CoroutineScope.() -> Unit
            // Launched as a child of runBlocking's scope (the same scope passed to the loader), so
            // runBlocking also waits for the loader to finish.
            launch(block = loader)
            // Polls every 20 ms; if no message appears within 20 s, withTimeout throws and the
            // test fails.
            val request = withTimeout(20_000) {
                while (messages.currentRequest == null) delay(20)
                messages.currentRequest!!
            }
            // Only a message with an action label has an action to perform; performing it is what
            // fills detail, e.g. the map of albums with missing photos.
            if (request.visuals.actionLabel != null) request.performAction() else request.dismiss()
            request.visuals.message
        }
        return message to detail.value
    }

    /**
     * Reads the settings store afresh on each call, so it sees edits and restores made in between.
     */
    private suspend fun gridStep() = app.getLogger().loadSettings().gridStep

    @Test
    fun backsUpAndRestoresSettingsHiddenFoldersAndAlbums() {
        photo("DCIM/Camera/a.jpg")
        photo("DCIM/Camera/b.jpg")
        photo("Pictures/Secret/c.jpg")
        MediaStoreStandIn.install(File(folder.root, "media"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The index is filled in the background, so the loop idles the main looper every 50 ms
        // until all three photos are in mediaFlow or 20 s pass; if they never arrive, getValue
        // below throws.
        app.startWorkers()
        app.getNetworkClient().onStatusChanged()
        val end = System.currentTimeMillis() + 20_000
        while ((app.getNetworkClient().mediaFlow.value?.size ?: 0) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val media = app.getNetworkClient().mediaFlow.value!!.associateBy { it.displayName }
        // Builds the "name|size|timestamp" fingerprint from the indexed item; the restored albums
        // are compared by these keys.
        fun key(name: String) = media.getValue(name).let { "${it.displayName}|${it.size}|${it.dateTaken}" }
        val file = File(folder.root, "gallery-backup.json")
        // Taken before the backup: used as the timestamp for syncEntries and as the lower bound
        // for the last_backup stamp.
        val before = System.currentTimeMillis()

        runBlocking {
            app.getSettings().getOrCreateAlbumId("Trip", listOf(media.getValue("a.jpg"), media.getValue("b.jpg")), 1_000L)
            val family = app.getSettings().getOrCreateAlbumId("Family", listOf(media.getValue("c.jpg")), 2_000L)
            // A photo of the album that is no longer on the device.
            app.getSettings().database.insertAlbumItems(listOf(AlbumLink(family, 999L, "gone.jpg|1|2", 2_000L, "external_primary")))
            // Shows up in the backup's settings.sources as "external_primary:Pictures/Secret/" ->
            // "HIDDEN".
            app.getStorage().syncEntries(listOf(Folder("external_primary", "Pictures/Secret/")), PhotoVisibility.HIDDEN, before)
            SettingsStores.of(app).edit {
                it[SettingsLoader.GRID_STEP] = "COMPACT"
                it[SettingsLoader.SHARE_WITHOUT_LOCATION] = false
            }

            backups.writeBackup(Uri.fromFile(file))
        }

        val json = Json.parseToJsonElement(file.readText()).jsonObject
        assertEquals("sh.hnet.gallery.backup", json.getValue("packageName").jsonPrimitive.content)
        assertEquals(1, json.getValue("schemaVersion").jsonPrimitive.content.toInt())
        val settings = json.getValue("settings").jsonObject
        assertEquals("COMPACT", settings.getValue("gridStep").jsonPrimitive.content)
        assertEquals("false", settings.getValue("shareWithoutLocation").jsonPrimitive.content)
        assertEquals("HIDDEN", settings.getValue("sources").jsonObject.getValue("external_primary:Pictures/Secret/").jsonPrimitive.content)
        // Albums appear in the order they were created, Trip then Family.
        assertEquals(listOf("Trip", "Family"), json.getValue("entries").jsonArray.map { it.jsonObject.getValue("name").jsonPrimitive.content })
        val stamp = app.getSharedPreferences("stamps", 0).getLong("last_backup", 0L)
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis())

        // The app's data cleared: a fresh database and settings store.
        runBlocking {
            // Room refuses clearAllTables on the main thread, which is the test thread under
            // Robolectric, so the call runs on the IO dispatcher.
            withContext(Dispatchers.IO) { (app.databaseLazy.value as GalleryDatabase).clearAllTables() }
            SettingsStores.of(app).edit { it.clear() }
            // After clearing, gridStep falls back to MEDIUM, so COMPACT after restore can only
            // come from the backup.
            assertEquals("MEDIUM", gridStep())
            assertEquals(emptyList<Any>(), app.getSettings().getAlbumsWithItems())
        }

        val (message, missing) = restore(Uri.fromFile(file))

        assertEquals("Restored gallery-backup.json", message)
        // The gone.jpg link cannot be matched to any present photo, so Family reports one missing
        // item.
        assertEquals(mapOf("Family" to 1), missing)
        runBlocking {
            assertEquals(
                mapOf("Trip" to listOf(key("a.jpg"), key("b.jpg")), "Family" to listOf(key("c.jpg"))),
                app.getSettings().getAlbumsWithItems().associate { (album, items) -> album.name to items },
            )
            assertEquals(mapOf("external_primary:Pictures/Secret/" to "HIDDEN"), app.getStorage().collectPresentEntries())
            val restored = app.getLogger().loadSettings()
            assertEquals("COMPACT", restored.gridStep)
            assertEquals(false, restored.shareWithoutLocation)
        }
    }

    @Test
    fun refusesFilesOverOneMebibyteOrOfAnotherPackage() {
        // The backup holds COMPACT, and the live setting is then changed to LARGE, so a successful
        // restore shows as gridStep going back to COMPACT.
        val text = runBlocking {
            SettingsStores.of(app).edit { it[SettingsLoader.GRID_STEP] = "COMPACT" }
            val file = File(folder.root, "b.json")
            backups.writeBackup(Uri.fromFile(file))
            SettingsStores.of(app).edit { it[SettingsLoader.GRID_STEP] = "LARGE" }
            file.readText()
        }
        fun write(name: String, content: String) = Uri.fromFile(File(folder.root, name).apply { writeText(content) })

        val other = write("other.json", text.replace("\"sh.hnet.gallery.backup\"", "\"com.example.backup\""))
        // Changing only the packageName value gets the file refused before anything is read, with
        // nothing handed on.
        assertEquals("Not restored: Not a gallery backup" to null, restore(other))
        // Whitespace keeps the JSON valid: only the size refuses it.
        val large = write("large.json", text.padEnd(1_048_577))
        assertEquals("Not restored: Larger than 1 MB" to null, restore(large))
        // Both refused files left settings alone.
        assertEquals("LARGE", runBlocking { gridStep() })

        // Exactly 1_048_576 characters is accepted, so the limit includes 1 MiB itself; the map is
        // empty because no album has missing photos.
        val limit = write("limit.json", text.padEnd(1_048_576))
        assertEquals("Restored limit.json" to emptyMap<String, Int>(), restore(limit))
        assertEquals("COMPACT", runBlocking { gridStep() })
    }
}
