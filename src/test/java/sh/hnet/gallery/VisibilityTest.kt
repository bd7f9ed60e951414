package sh.hnet.gallery

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sh.hnet.gallery.stubs.MediaStoreStandIn
import java.io.File
import java.nio.ByteBuffer

/** J5: a folder's visibility set from the selection (ThumbnailLoadCoroutine kind 2), with its undo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VisibilityTest {
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    @get:Rule val folder = TemporaryFolder()

    /**
     * Depth-first search of the view tree for the first view that is a Compose root; returns null
     * when no view in the tree is one.
     */
    private fun compose(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }

    @Test
    fun folderShownOnlyInAlbumsLeavesPhotosUntilUndone() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        for (path in listOf("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Pictures/Trip/c.jpg")) {
            val file = File(folder.root, path).apply { parentFile!!.mkdirs() }
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // The camera photos get a timestamp 1e12 ms later than c.jpg, so they fall on a
            // different day; the destructuring below takes their day header as the first text on
            // screen.
            file.setLastModified(if (path.startsWith("DCIM")) 2_000_000_000_000L else 1_000_000_000_000L)
        }
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.settle { screen.cells().size == 3 }
        // The day headers of the camera photos and of the other folder's photo.
        val (cameraDay, otherDay) = screen.texts().take(2)

        // A camera photo selected, More offers where its folder shows; "Album only" takes the
        // folder's two photos out of Photos.
        screen.longClick(screen.cells()[0])
        screen.settle { "1 selected" in screen.texts() }
        screen.click("More")
        screen.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog is a separate window, so its nodes are read from its own decor view; the
        // chosen node must both read "Album only" and be clickable.
        compose(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Album only" && SemanticsActions.OnClick in it.config }
            .let { node -> node.config[SemanticsActions.OnClick].action!!.invoke() }
        shadowOf(Looper.getMainLooper()).idle()
        // The camera day vanishing while the other day stays shows that only the selected photo's
        // folder left Photos.
        screen.settle { "Folder shown only in albums" in screen.texts() && cameraDay !in screen.texts() && otherDay in screen.texts() }

        // Undo puts the folder's row back as it was: its photos return.
        screen.click("Undo")
        screen.settle { cameraDay in screen.texts() }
    }
}
