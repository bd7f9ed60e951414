/*
 * Shares one geotagged photo with ShareIntentLambda's first argument true and follows the result
 * end to end. A red 40×30 JPEG with coordinates is served by MediaStoreStandIn and indexed by the
 * app's workers; the share then leaves a copy without coordinates under the cache's share folder
 * and starts a chooser wrapping ACTION_SEND with a content URI. The chooser's one custom action
 * carries an intent back to MainActivity: a copy with a different token is ignored, while the real
 * one starts a second chooser whose stream still has the coordinates. The shareHandler helper
 * below builds the MediaActionHandler both share tests use.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.SnackbarHostState
import androidx.core.app.ActivityOptionsCompat
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.service.chooser.ChooserAction
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.MainActivity
import sh.hnet.gallery.Screen
import sh.hnet.gallery.forgetFileProviderRoots
import sh.hnet.gallery.stubs.MediaStoreStandIn
import java.io.File

/** J10, J30: sharing a geotagged photo with location removal sends a stripped copy through the FileProvider; the chooser's toggle shares it again with its location. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareWithoutLocationSendsStrippedCopy() {
        // Native graphics resolve their JNI classes on first use, which must be on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        forgetFileProviderRoots()
        val photo = File(folder.root, "DCIM/Camera/a.jpg").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo).apply { setLatLong(50.0614, 19.9366); saveAttributes() }
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
        app.startWorkers()
        app.getNetworkClient().onStatusChanged()
        // mediaFlow is filled asynchronously, so this polls for up to 20 s, idling the main looper
        // each round; the !! below fails if nothing came.
        val end = System.currentTimeMillis() + 20_000
        while (app.getNetworkClient().mediaFlow.value.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val item = app.getNetworkClient().mediaFlow.value!!.single { it.displayName == "a.jpg" }

        // The handler gets runBlocking's own scope, so coroutines it launches there finish before
        // the checks below.
        runBlocking { ShareIntentLambda(true, app, listOf(item), {}, shareHandler(app, this)).invoke(this) }

        // The copy sits one folder below cache/share; each single() fails unless there is exactly
        // one subfolder and one file.
        val copies = File(app.cacheDir, "share").listFiles()!!.single().listFiles()!!.toList()
        assertEquals(listOf("a.jpg"), copies.map { it.name })
        // toLong throws on a non-numeric name, so this checks the subfolder is named by a positive
        // number.
        assertTrue(copies.single().parentFile!!.name.toLong() > 0)
        // A null latLong means the copy carries no GPS position.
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

        // J30: the chooser's toggle comes back to MainActivity, which shares again with the location.
        @Suppress("DEPRECATION")
        val toggle = shadowOf((chooser.getParcelableArrayExtra(Intent.EXTRA_CHOOSER_CUSTOM_ACTIONS)!!.single() as ChooserAction).action).savedIntent
        // The default true makes a missing extra fail, so the toggle must state false explicitly.
        assertEquals(false, toggle.getBooleanExtra("sh.hnet.gallery.share.REMOVE", true))
        // Identical to the real toggle except for its TOKEN extra, so only the token is under
        // test.
        val forged = Intent(toggle).putExtra("sh.hnet.gallery.share.TOKEN", "other")
        Robolectric.buildActivity(MainActivity::class.java, forged).setup()
        // The wrong token leaves shareToggleRequests empty.
        assertNull(app.shareToggleRequests.value)
        val activity = Robolectric.buildActivity(MainActivity::class.java, toggle).setup().get()
        val screen = Screen(activity)
        // The toggle's work is asynchronous; settling until a new activity starts waits for the
        // second chooser.
        screen.settle { shadowOf(app).peekNextStartedActivity() != null }
        @Suppress("DEPRECATION")
        val again = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Rounding to four places, e.g. round(50.06140003 × 10000) / 10000.0 = 50.0614, lets
        // coordinates stored as EXIF rationals compare with the values written.
        @Suppress("DEPRECATION")
        assertEquals(listOf(50.0614, 19.9366), ExifInterface(app.contentResolver.openInputStream(again.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!).latLong!!.map { Math.round(it * 10000) / 10000.0 })
    }
}

/** A MediaActionHandler over [context] as a screen has one; a share never asks for consent, so its launcher launches nothing. */
internal fun shareHandler(context: android.content.Context, scope: CoroutineScope, snackbar: SnackbarHostState = SnackbarHostState()) = MediaActionHandler(
    context, MediaWriteRequestHelper(context),
    ConnectionOp(ConsentLauncher(RegistryCaller(object : ActivityResultRegistry() {
        // An empty onLaunch starts nothing and returns no result, so any consent the handler asks
        // for is never answered.
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {}
    }, "share_test"))),
    snackbar, scope,
)
