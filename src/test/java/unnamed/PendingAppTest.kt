package unnamed

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.Screen
import sh.hnet.gallery.stubs.MediaStoreStandIn
import sh.hnet.gallery.ui.outside.ViewerActivity
import java.io.File
import java.nio.ByteBuffer

/** Pieces brought back from pending/ (session 5, app slice) as the running program reaches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PendingAppTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    /**
     * J22/J23: the viewer for other apps loads what its intent points at through loadIntentContent:
     * a photo shows, and an intent with nothing to open ends the activity (its onFailure).
     */
    @Test
    fun viewerLoadsIntentContentOrFinishes() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        MediaStoreStandIn.install(folder.newFolder("media"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val photo = File(folder.newFolder("elsewhere"), "shown.jpg")
        photo.outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val shown = Robolectric.buildActivity(ViewerActivity::class.java,
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(photo), "image/jpeg")).setup().get()
        Screen(shown).settle { "shown.jpg" in Screen(shown).texts() }
        assertFalse(shown.isFinishing)

        // No data and no clip: nothing to open.
        val empty = Robolectric.buildActivity(ViewerActivity::class.java, Intent(Intent.ACTION_VIEW)).setup().get()
        Screen(empty).settle { empty.isFinishing }
    }
}
