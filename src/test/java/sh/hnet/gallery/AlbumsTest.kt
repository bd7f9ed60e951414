package sh.hnet.gallery

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sh.hnet.gallery.stubs.MediaStoreStandIn
import java.io.File
import java.nio.ByteBuffer

/** J4 and J11: the Albums destination lists the collections and albums with their counts and opens them; its Trash row opens the trash list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumsTest {
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    @get:Rule val folder = TemporaryFolder()

    /** MainActivity over two camera photos and a screenshot (before runs once they are served). */
    private fun albums(before: () -> Unit = {}): Screen {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        for (path in listOf("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Pictures/Screenshots/shot.jpg")) {
            val file = File(folder.root, path).apply { parentFile!!.mkdirs() }
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        MediaStoreStandIn.install(folder.root)
        before()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        return Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    }

    private fun compose(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }

    @Test
    fun selectedPhotosAddedToAnAlbumShowThereOnceEach() {
        runBlocking { app.getSettings().getOrCreateAlbumId("Trip", emptyList(), 1L) }
        val screen = albums()
        screen.settle { screen.cells().size == 3 }
        fun addToTrip(vararg cells: Int) {
            cells.forEachIndexed { n, cell -> if (n == 0) screen.longClick(screen.cells()[cell]) else screen.click(screen.cells()[cell]) }
            screen.settle { "${cells.size} selected" in screen.texts() }
            screen.click("Add to album")
            // The album picker is a dialog window of its own.
            screen.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
            val picker = compose(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            picker.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Trip" && SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            screen.settle { ShadowDialog.getLatestDialog()?.isShowing != true }
        }
        addToTrip(0, 1)
        screen.click("Albums")
        screen.settle { "Trip 2" in screen.texts() }
        assertEquals(listOf("Favorites 0", "Videos 0", "Screenshots 1", "Albums", "Trip 2", "Trash", "Vault"), screen.texts().takeWhile { it != "Photos" })

        screen.click("Trip 2")
        screen.settle { screen.cells().size == 2 }
        // Adding one of them again skips it (addMissingItems: added 0, skipped 1); its write runs on IO.
        addToTrip(0)
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(2, runBlocking { app.getSettings().getAlbumsWithItems() }.single().second.size)
    }

    @Test
    fun trashRowOpensTheTrashList() {
        val screen = albums {
            val values = ContentValues().apply { put(MediaStore.MediaColumns.IS_TRASHED, 1) }
            app.contentResolver.update(MediaStore.Files.getContentUri("external"), values, "_display_name = 'b.jpg'", null)
        }
        screen.settle { screen.cells().size == 2 }
        screen.click("Albums")
        screen.settle { "Trash" in screen.texts() }
        screen.click("Trash")
        // The trashed photo's cell, beside the top bar's close button.
        screen.settle { screen.cells().size == 2 }
    }
}
