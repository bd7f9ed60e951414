package unnamed

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.runBlocking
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
import sh.hnet.gallery.stubs.MediaStoreStandIn
import java.io.File

/** J10: sharing a geotagged photo with location removal sends a stripped copy through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    @Test
    fun shareWithoutLocationSendsStrippedCopy() {
        val photo = File(folder.root, "DCIM/Camera/a.jpg").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo).apply { setLatLong(50.0614, 19.9366); saveAttributes() }
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
        app.startWorkers()
        app.getNetworkClient().onStatusChanged()
        val end = System.currentTimeMillis() + 20_000
        while (app.getNetworkClient().mediaFlow.value.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val item = app.getNetworkClient().mediaFlow.value!!.single { it.displayName == "a.jpg" }

        runBlocking { shareItems(app, listOf(item), removeLocation = true) }

        val copies = File(app.cacheDir, "share").listFiles()!!.single().listFiles()!!.toList()
        assertEquals(listOf("a.jpg"), copies.map { it.name })
        assertTrue(copies.single().parentFile!!.name.toLong() > 0)
        assertNull(ExifInterface(copies.single()).latLong)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("sh.hnet.gallery.files", uri.authority)
    }
}
