/*
 * Drives a share that fails to write its copy and checks what the user sees instead of a chooser.
 * The test writes a small geotagged JPEG, serves it through MediaStoreStandIn, and starts the
 * app's workers so the network client's mediaFlow lists it. It then blocks the cache's share
 * folder with a plain file, runs ShareIntentLambda with shareHandler, and reads the snackbar state
 * that handler was given.
 */
package unnamed

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.forgetFileProviderRoots
import sh.hnet.gallery.stubs.MediaStoreStandIn
import java.io.File

/** J10 failure path: a located item whose copy can't be written opens no share sheet; the handler's snackbar tells how many failed. */
@RunWith(RobolectricTestRunner::class)
class ShareIntentLambdaTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    @Test
    fun failedCopyShowsCountInsteadOfChooser() {
        forgetFileProviderRoots()
        val photo = File(folder.root, "DCIM/Camera/a.jpg").apply { parentFile!!.mkdirs() }
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo).apply { setLatLong(50.0614, 19.9366); saveAttributes() }
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
        app.startWorkers()
        app.getNetworkClient().onStatusChanged()
        // Workers fill mediaFlow off the test thread, so this polls for up to 20 s, idling the
        // main looper every 50 ms; on timeout the !! below fails the test.
        val end = System.currentTimeMillis() + 20_000
        while (app.getNetworkClient().mediaFlow.value.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val item = app.getNetworkClient().mediaFlow.value!!.single { it.displayName == "a.jpg" }
        // The located photo is copied for sharing, but the share folder can't be made.
        File(app.cacheDir, "share").apply { deleteRecursively(); writeText("") }
        val snackbar = SnackbarHostState()
        // A scope with its own Job, apart from runBlocking, so the handler's snackbar work can
        // outlive the block; it is cancelled at the end.
        val scope = CoroutineScope(Job())

        runBlocking { ShareIntentLambda(false, app, listOf(item), {}, shareHandler(app, scope, snackbar)).invoke(this) }

        val shown = System.currentTimeMillis() + 5_000
        // The snackbar may come after runBlocking returns, so this polls for up to 5 s in 20 ms
        // steps.
        while (snackbar.currentSnackbarData == null && System.currentTimeMillis() < shown) Thread.sleep(20)
        // One item was shared and one failed, so the count is 1.
        assertEquals("1 items could not be shared", snackbar.currentSnackbarData?.visuals?.message)
        assertEquals("Details", snackbar.currentSnackbarData?.visuals?.actionLabel)
        // No started activity means no chooser was opened.
        assertNull(shadowOf(app).peekNextStartedActivity())
        scope.cancel()
    }
}
