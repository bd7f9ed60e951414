package sh.hnet.gallery

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sh.hnet.gallery.facts.GalleryDatabase
import sh.hnet.gallery.stubs.MediaStoreStandIn
import unnamed.GeoDataReader
import unnamed.ItemConfig
import unnamed.NameLanguage
import java.io.File

/** J1: the start keeps the database in step with the device's media. */
@RunWith(RobolectricTestRunner::class)
class GalleryApplicationTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    private val database get() = (app.databaseLazy.value as GalleryDatabase).openHelper.writableDatabase

    private fun photo(path: String, latitude: Double? = null, longitude: Double? = null) {
        val file = File(folder.root, path).apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file).apply {
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2024:05:01 12:00:00")
            if (latitude != null && longitude != null) setLatLong(latitude, longitude)
            saveAttributes()
        }
    }

    private fun rows(sql: String): List<List<String?>> = database.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun startFillsSourcesAndPlacesThenDropsRemovedMedia() {
        photo("DCIM/Camera/a.jpg", 50.0614, 19.9366)
        photo("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/w.jpg")
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
        app.startWorkers()
        // The main screen re-reads the access level when it resumes.
        app.getNetworkClient().onStatusChanged()
        settle { rows("SELECT id FROM fact WHERE settlement IS NOT NULL").size == 1 && rows("SELECT key FROM source").size == 2 }

        assertEquals(listOf(listOf("external_primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/", "ALBUM_ONLY"),
            listOf("external_primary:DCIM/Camera/", "IN_PHOTOS")), rows("SELECT key, state FROM source ORDER BY key"))
        val items = app.getNetworkClient().mediaFlow.value!!
        val a = items.first { it.displayName == "a.jpg" }
        val (settlement, region, country) = rows("SELECT settlement, region, country FROM fact WHERE id = ${a.id}").single().map { it!!.toInt() }
        val reader = app.cacheLazy.value as GeoDataReader
        assertEquals(listOf("Kraków", "Lesser Poland Voivodeship", "Poland"), listOf(
            reader.townNameAt(settlement, NameLanguage.ENGLISH), reader.regionNameAt(region, NameLanguage.ENGLISH),
            reader.countryNameAt(country, NameLanguage.ENGLISH)))

        val w = items.first { it.displayName == "w.jpg" }
        app.contentResolver.delete(MediaStore.Files.getContentUri("external", w.id), null, null)
        app.getNetworkClient().onStatusChanged()
        settle { rows("SELECT id FROM fact").size == 1 }
        assertEquals(listOf(listOf(a.id.toString())), rows("SELECT id FROM fact"))
    }

    @Test
    fun loadFactsByIdsGathersEveryChunk() = runBlocking {
        database.beginTransaction()
        for (id in 1..1200) {
            database.execSQL("INSERT INTO fact (id, generation, parser, located, motion, gainmap, places) VALUES (?, 1, 1, 0, 0, 0, 0)", arrayOf(id))
        }
        database.setTransactionSuccessful()
        database.endTransaction()

        val facts = app.loadFactsByIds(ArrayList((1L..1200L).toList()))
        assertEquals(1200, facts.size)
        assertEquals(1200L, (facts[1200L] as ItemConfig).id)
        assertEquals(emptyMap<Long, Any?>(), app.loadFactsByIds(ArrayList()))
    }
}
