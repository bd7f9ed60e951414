package sh.hnet.gallery

import android.Manifest
import android.app.Activity
import android.app.LocaleManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowDialog
import sh.hnet.gallery.stubs.MediaStoreStandIn
import unnamed.AlbumLink
import unnamed.GridLayoutMode
import unnamed.ItemConfig
import unnamed.OverlayEffect
import unnamed.SettingsEffect
import unnamed.SettingsLoader
import unnamed.SettingsStores
import java.io.File
import java.nio.ByteBuffer

/** J19: the Settings destination of the bottom bar writes the settings its readers use. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    private lateinit var activity: MainActivity

    private fun open(): Screen {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        for (name in listOf("a", "b", "c")) {
            val file = File(folder.root, "DCIM/Camera/$name.jpg").apply { parentFile!!.mkdirs() }
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // The settings store outlives a test in the process: each starts from the defaults.
        runBlocking { SettingsStores.of(app).edit { it.clear() } }
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        return Screen(activity)
    }

    /** The grid size chosen in Settings is stored under grid_step, and Photos shows that many columns. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun gridSizeChangesThePhotosColumns() {
        val screen = open()
        screen.settle { screen.cells().size == 3 }
        val width = screen.cells()[0].boundsInRoot.width
        screen.click("Settings")
        screen.settle { "Grid size" in screen.texts() }
        screen.click("6")
        screen.settle { runBlocking { app.getLogger().gridStepFlow.first() } == GridLayoutMode.COMPACT }
        screen.click("Photos")
        // MEDIUM (3 columns) to COMPACT (6): the tiles are about half as wide.
        screen.settle { screen.cells().size == 3 && screen.cells()[0].boundsInRoot.width < width * 0.6f }
    }

    /** The slideshow seconds chosen in Settings (a chip, or a tap on the row for the next value) are what the slideshow reads; back returns to Photos. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun slideSecondsReachTheSlideshowAndBackReturnsToPhotos() {
        val screen = open()
        screen.settle { "Settings" in screen.texts() }
        screen.click("Settings")
        screen.settle { "Slideshow" in screen.texts() }
        // The slideshow row (title and current value) starts at the default 5 seconds.
        assertTrue(screen.texts().toString(), "Slideshow 5 s, fade" in screen.texts())
        screen.click("10 s")
        screen.settle { "Slideshow 10 s, fade" in screen.texts() }
        screen.click("Slideshow 10 s, fade")
        screen.settle { "Slideshow 15 s, fade" in screen.texts() }
        val interval = mutableIntStateOf(0)
        runBlocking { SettingsEffect(app, interval, mutableStateOf(null), mutableStateOf(false), null).invoke(this) }
        assertEquals(15, interval.intValue)

        // Sharing removes the location unless switched off here.
        assertTrue(runBlocking { app.getLogger().shareWithoutLocationFlow.first() })
        screen.scrollTo(8, "Remove location")
        screen.click("Remove location")
        screen.settle { !runBlocking { app.getLogger().shareWithoutLocationFlow.first() } }

        activity.onBackPressedDispatcher.onBackPressed()
        screen.settle { "Grid size" !in screen.texts() && screen.cells().size == 3 }
    }

    /**
     * The ⋮ on Photos opens the options sheet (and leaves while an item is open over Photos); its
     * Language lists the app's languages, and Polish sets the app's locale.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun optionsSheetSetsTheAppLanguage() {
        val screen = open()
        screen.settle { screen.cells().size == 3 && "⋮" in screen.texts() }
        screen.click(screen.cells()[0])
        screen.settle { "⋮" !in screen.texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        screen.settle { "⋮" in screen.texts() }
        screen.click("⋮")
        screen.settle { sheetNode("Language") != null }
        screen.click(sheetNode("Language")!!)
        screen.settle { sheetNode("Polish") != null }
        screen.click(sheetNode("Polish")!!)
        assertEquals("pl", app.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
    }

    /** The clickable node of a window over the activity (the sheet) showing [label] as its text or description. */
    private fun sheetNode(label: String) = windows().drop(1).firstNotNullOfOrNull { root ->
        compose(root)?.semanticsOwner?.getAllSemanticsNodes(true)?.firstOrNull {
            SemanticsActions.OnClick in it.config && label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
    }

    /** Scrolls the settings list to the row at [index] showing [text] (a lazy list composes only the rows on screen). */
    private fun Screen.scrollTo(index: Int, text: String) {
        nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(index)
        settle { text in texts() }
    }

    /** The texts of the open dialog's window. */
    private fun dialogTexts(): List<String> {
        fun compose(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }
        val view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: return emptyList()
        return compose(view)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
    }

    /** The document picker's answer to the last request the screen made, with [file] chosen. */
    private fun pick(screen: Screen, action: String, file: File) {
        screen.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(action, request.action)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * J20: Back up writes the settings and albums to the document created in the picker (the row
     * then tells the last backup); Restore from the document opened in the picker brings a setting
     * changed since back, and its message's Details counts an album's items not on the device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun backUpThenRestoreFromTheSettingsScreen() {
        val screen = open()
        screen.settle { screen.cells().size == 3 }
        val photo = app.getNetworkClient().mediaFlow.value!!.first()
        runBlocking {
            val trip = app.getSettings().getOrCreateAlbumId("Trip", listOf(photo), 1_000L)
            app.getSettings().database.insertAlbumItems(listOf(AlbumLink(trip, 999L, "gone.jpg|1|2", 1_000L, "external_primary")))
            SettingsStores.of(app).edit { it[SettingsLoader.GRID_STEP] = "COMPACT" }
        }
        val file = File(folder.root, "gallery-backup.json")
        screen.click("Settings")
        screen.settle { "Grid size" in screen.texts() }
        screen.scrollTo(26, "Back up settings and albums No backup yet")
        screen.click("Back up settings and albums No backup yet")
        pick(screen, Intent.ACTION_CREATE_DOCUMENT, file)
        screen.settle { screen.texts().any { "Last backup " in it } }
        assertTrue(file.readText().contains("\"gridStep\":\"COMPACT\""))
        assertTrue(app.getSharedPreferences("stamps", 0).getLong("last_backup", 0L) > 0L)

        runBlocking { SettingsStores.of(app).edit { it[SettingsLoader.GRID_STEP] = "LARGE" } }
        screen.click("Restore from a backup")
        pick(screen, Intent.ACTION_OPEN_DOCUMENT, file)
        screen.settle { "Restored gallery-backup.json" in screen.texts() }
        assertEquals(GridLayoutMode.COMPACT, runBlocking { app.getLogger().gridStepFlow.first() })
        screen.click("Details")
        screen.settle { "Trip: 1 not found on this device" in dialogTexts() }
    }

    /**
     * The vault's lock delay chosen in Settings is stored under vault_lock_delay and is the time the
     * vault stays open after leaving; place names off drops the place data; the licence row shows
     * the GPL text (asset licenses/gpl-3.0.html) and back returns to Settings.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lockDelayPlaceNamesAndLicence() {
        val screen = open()
        screen.settle { "Settings" in screen.texts() }
        screen.click("Settings")
        screen.settle { "Grid size" in screen.texts() }
        screen.settle { app.getThumbnailCache().value != null }
        screen.scrollTo(9, "Show place names")
        screen.click("Show place names")
        screen.settle { app.getThumbnailCache().value == null }
        assertEquals(false, runBlocking { app.getLogger().loadSettings().placeNames })

        screen.scrollTo(20, "Locks 1 minute after you leave")
        assertEquals(0L, app.getExecutor().lastTouched)
        screen.click("Locks 1 minute after you leave")
        screen.settle { app.getExecutor().lastTouched == 60_000L }
        assertEquals("ONE_MINUTE", runBlocking { app.getLogger().loadSettings().vaultLockDelay })

        screen.click("Licence GNU General Public License v3.0")
        screen.settle { "GNU GENERAL PUBLIC LICENSE Version 3, 29 June 2007" in screen.texts() }
        assertTrue(screen.texts().toString(), "Preamble" in screen.texts())
        activity.onBackPressedDispatcher.onBackPressed()
        screen.settle { "Licence GNU General Public License v3.0" in screen.texts() }
    }

    /**
     * Play motion photos off is what the viewer's motion effect reads (a motion photo opens as a
     * still); the album order chosen is stored under album_sort; the App permissions row tells
     * whether the app may manage media and opens the app's page in the system settings.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun motionAlbumOrderAndAppPermissions() {
        val screen = open()
        screen.settle { "Settings" in screen.texts() }
        screen.click("Settings")
        screen.settle { "Play motion photos" in screen.texts() }
        screen.click("Play motion photos")
        screen.settle { !runBlocking { app.getLogger().autoplayMotionFlow.first() } }
        val motion = ItemConfig(1L, 1L, 1, false, null, null, null, true, 1_000L, false, null, null, null, 0)
        val plays = mutableStateOf(true)
        runBlocking { OverlayEffect(motion, mutableStateOf(app.getLogger().autoplayMotionFlow.first()), plays, null, 20).invoke(this) }
        assertEquals(false, plays.value)

        // The row tells what MediaStore.canManageMedia answers (the test device allows it).
        screen.scrollTo(10, "App permissions Allowed")
        screen.click("App permissions Allowed")
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        screen.scrollTo(17, "Name")
        screen.click("Name")
        screen.settle { runBlocking { app.getLogger().albumSortFlow.first() } == "NAME" }
    }
}
