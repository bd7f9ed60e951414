package sh.hnet.gallery

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import sh.hnet.gallery.stubs.MediaStoreStandIn
import java.io.File
import androidx.datastore.preferences.core.edit
import unnamed.SettingsLoader
import unnamed.SettingsStores
import java.nio.ByteBuffer

/** J4 and J11: the Albums destination lists the collections and albums with their counts (pinned first, then by album_sort) and opens them; its Trash row opens the trash list. */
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
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return Screen(activity)
    }

    private lateinit var activity: MainActivity

    /** The album rows' texts, between the Albums header and the Trash row. */
    private fun albumRows(screen: Screen) = screen.texts().dropWhile { it != "Albums" }.drop(1).takeWhile { it != "Trash" }

    /** The nodes of the dialog window on top (the album picker, the rename and delete dialogs). */
    private fun dialog(screen: Screen): List<SemanticsNode> {
        screen.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        return compose(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty()

    private fun clickInDialog(screen: Screen, text: String) {
        dialog(screen).first { it.text() == text && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun typeInDialog(screen: Screen, text: String) {
        dialog(screen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Selects the cells and picks "Add to album", then picker (choosing in the picker dialog). */
    private fun addToAlbum(screen: Screen, vararg cells: Int, picker: () -> Unit) {
        cells.forEachIndexed { n, cell -> if (n == 0) screen.longClick(screen.cells()[cell]) else screen.click(screen.cells()[cell]) }
        screen.settle { "${cells.size} selected" in screen.texts() }
        screen.click("Add to album")
        picker()
        screen.settle { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    @Test
    fun albumCreatedFromSelectedPhotosHoldsThemThroughARenameAndReportsSkips() {
        val screen = albums()
        screen.settle { screen.cells().size == 3 }
        // A new album by name from two selected photos (ThumbnailLoadCoroutine kind 1).
        addToAlbum(screen, 0, 1) {
            clickInDialog(screen, "New album")
            typeInDialog(screen, "Trip")
            clickInDialog(screen, "OK")
        }
        screen.settle { "Added 2 items to Trip" in screen.texts() }
        screen.click("Albums")
        screen.settle { "Trip 2" in screen.texts() }
        assertEquals(listOf("Favorites 0", "Videos 0", "Screenshots 1", "Albums", "Trip 2", "Trash", "Vault"), screen.texts().takeWhile { it != "Photos" }.filter { "Added" !in it })

        // Renamed on its own screen (GalleryScreenLambda kind 12), it keeps its photos.
        screen.click("Trip 2")
        screen.settle { screen.cells().size == 2 }
        screen.click("Rename")
        typeInDialog(screen, "Holiday")
        clickInDialog(screen, "OK")
        screen.settle { ShadowDialog.getLatestDialog()?.isShowing != true }
        screen.settle { runBlocking { app.getSettings().getAlbumsWithItems() }.single().let { it.first.name == "Holiday" && it.second.size == 2 } }

        // Adding one of them again skips it (ThumbnailLoadCoroutine kind 0, addMissingItems: added 0, skipped 1).
        addToAlbum(screen, 0) { clickInDialog(screen, "Holiday") }
        screen.settle { "Added 0 items to Holiday, 1 was already there" in screen.texts() }
        assertEquals(2, runBlocking { app.getSettings().getAlbumsWithItems() }.single().second.size)

        // Deleted after its confirm (GalleryScreenLambda kind 13), the album is gone.
        screen.click("Delete album")
        clickInDialog(screen, "OK")
        screen.settle { "Delete album" !in screen.texts() && runBlocking { app.getSettings().getAlbumsWithItems() }.isEmpty() }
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

    @Test
    fun albumSortNameOrdersTheListAndAPinnedAlbumComesFirst() {
        val screen = albums {
            runBlocking {
                app.getSettings().getOrCreateAlbumId("Alpha", emptyList(), 1L)
                app.getSettings().getOrCreateAlbumId("Zoo", emptyList(), 2L)
                SettingsStores.of(app).edit { it[SettingsLoader.ALBUM_SORT] = "NAME" }
            }
        }
        try {
            screen.click("Albums")
            // RECENT (the default) would put Zoo, the last touched, first.
            screen.settle { albumRows(screen) == listOf("Alpha 0", "Zoo 0") }
            screen.click("Zoo 0")
            screen.click("Pin")
            screen.settle { "Unpin" in screen.texts() }
            activity.onBackPressedDispatcher.onBackPressed()
            screen.settle { albumRows(screen) == listOf("Zoo 0", "Alpha 0") }
        } finally {
            runBlocking { SettingsStores.of(app).edit { it.remove(SettingsLoader.ALBUM_SORT) } }
        }
    }

    @Test
    fun anOpenedAlbumShowsItsNameAndActionsInABarAboveTheGridAndItsBackReturns() {
        val screen = albums { runBlocking { app.getSettings().getOrCreateAlbumId("Trip", emptyList(), 1L) } }
        screen.click("Albums")
        screen.settle { "Trip 0" in screen.texts() }
        screen.click("Trip 0")
        // Back, the name TitleUpdater gives and the album's actions end above the grid's top (its Jump to date).
        screen.settle { "Trip" in screen.texts() }
        val bounds = { text: String -> screen.nodes().filter { it.text() == text }.map { it.boundsInRoot } }
        assertTrue(listOf("Back", "Trip", "Pin", "Delete album").flatMap(bounds).all { it.bottom <= bounds("Jump to date").single().top })
        screen.click("Back")
        screen.settle { "Trip 0" in screen.texts() }
    }

    @Test
    fun aCollectionListedInCollectionsOldestFirstShowsItsOldestDayFirst() {
        val screen = albums {
            for ((name, taken) in listOf("a.jpg" to 1583064000000L, "b.jpg" to 1614600000000L)) {
                val values = ContentValues().apply { put(MediaStore.MediaColumns.IS_FAVORITE, 1); put(MediaStore.MediaColumns.DATE_TAKEN, taken) }
                app.contentResolver.update(MediaStore.Files.getContentUri("external"), values, "_display_name = ?", arrayOf(name))
            }
            runBlocking { SettingsStores.of(app).edit { it[SettingsLoader.COLLECTIONS_OLDEST_FIRST] = setOf("FAVORITES") } }
        }
        try {
            screen.click("Albums")
            screen.settle { "Favorites 2" in screen.texts() }
            screen.click("Favorites 2")
            // ContentLoadFunction builds the category oldest first: the 2020 day before the 2021 one.
            screen.settle { screen.cells().size == 2 }
            assertEquals(listOf("2020", "2021"), screen.texts().filter { "2020" in it || "2021" in it }.map { it.takeLast(4) })
        } finally {
            runBlocking { SettingsStores.of(app).edit { it.remove(SettingsLoader.COLLECTIONS_OLDEST_FIRST) } }
        }
    }

    @Test
    fun photoRemovedFromAnAlbumLeavesTheOtherAndADeletedAlbumComesBackOnUndo() {
        val screen = albums()
        screen.settle { screen.cells().size == 3 }
        addToAlbum(screen, 0, 1) {
            clickInDialog(screen, "New album")
            typeInDialog(screen, "Trip")
            clickInDialog(screen, "OK")
        }
        screen.settle { "Added 2 items to Trip" in screen.texts() }
        screen.click("Albums")
        screen.settle { "Trip 2" in screen.texts() }
        screen.click("Trip 2")
        screen.settle { screen.cells().size == 2 }
        screen.longClick(screen.cells()[0])
        screen.settle { "1 selected" in screen.texts() }
        screen.click("Remove from albums")
        screen.settle { "Removed from albums" in screen.texts() && screen.cells().size == 1 }
        assertEquals(1, runBlocking { app.getSettings().getAlbumsWithItems() }.single().second.size)
        // Its action (the details: the album's name) takes the message away for the next one.
        screen.click("Details")
        screen.click("Delete album")
        clickInDialog(screen, "OK")
        screen.settle { "Album deleted" in screen.texts() && runBlocking { app.getSettings().getAlbumsWithItems() }.isEmpty() }
        // The message's action (MediaActionHandler.showDialog's label, OK, also closes plain notices) undoes it.
        screen.click("OK")
        screen.settle { runBlocking { app.getSettings().getAlbumsWithItems() }.singleOrNull()?.let { it.first.name == "Trip" && it.second.size == 1 } == true && "Delete album" in screen.texts() }
    }
}
