package sh.hnet.gallery

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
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
import sh.hnet.gallery.stubs.MediaStoreStandIn
import unnamed.GridLayoutMode
import unnamed.SettingsEffect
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
        screen.click("Remove location")
        screen.settle { !runBlocking { app.getLogger().shareWithoutLocationFlow.first() } }

        activity.onBackPressedDispatcher.onBackPressed()
        screen.settle { "Grid size" !in screen.texts() && screen.cells().size == 3 }
    }
}
