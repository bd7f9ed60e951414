package unnamed

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.view.View
import androidx.activity.ComponentDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.nio.ByteBuffer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.MainActivity
import sh.hnet.gallery.Screen
import sh.hnet.gallery.compose
import sh.hnet.gallery.windows
import sh.hnet.gallery.stubs.MediaStoreStandIn

/**
 * J18: the viewer's More > Slideshow shows the viewed photos full screen in a window of their own,
 * moving on after slide_seconds; closing it (back, or its Close button) leaves the viewer on the
 * photo the slideshow was showing.
 */
@RunWith(RobolectricTestRunner::class)
class SlideshowTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    private fun photo(name: String, taken: LocalDate) {
        val file = File(folder.root, "DCIM/Camera/$name").apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, taken.atTime(12, 0).format(DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss"))); saveAttributes() }
    }

    private fun clickable(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") == text && SemanticsActions.OnClick in node.config

    private fun clickable(root: View?, text: String): SemanticsNode? =
        root?.let { compose(it) }?.semanticsOwner?.getAllSemanticsNodes(true)?.firstOrNull { clickable(it, text) }

    /** The slideshow's window while it shows. */
    private fun slideshow() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Taps a node while a popup or the slideshow runs (Screen.click would idle the looper, which they keep busy for good). */
    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Lets [millis] of the main looper's simulated time pass at about the pace of real time, so the
     * slideshow's decoding (on background threads) keeps up with its frames as on a device. The
     * choreographer is paused meanwhile: its frames come as the time passes (by default Robolectric
     * moves the clock on for each frame asked for, so an idle never ends while frames are asked for).
     */
    private fun run(millis: Long) {
        repeat((millis / 20).toInt()) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun startSlideshow(screen: Screen): Dialog {
        ShadowChoreographer.setPaused(true)
        // The bottom bar's More (the top bar has one of its own) opens the options menu, a popup
        // window, which asks for frames while it shows: time is run rather than settled.
        tap(screen.nodes().last { clickable(it, "More") })
        while (windows().none { clickable(it, "Slideshow") != null }) run(20)
        tap(windows().firstNotNullOf { clickable(it, "Slideshow") })
        run(100)
        return slideshow()!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun slideshowMovesOnAfterTheChosenSecondsAndCloseReturnsToThatPhoto() {
        // Native graphics resolve their JNI classes on first use, which must be on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        val today = LocalDate.now()
        photo("c.jpg", today)
        photo("b.jpg", today.minusDays(1))
        photo("a.jpg", today.minusDays(2))
        // The shortest interval the settings offer (the default is 5 s).
        runBlocking { SettingsStores.of(app).edit { it[SettingsLoader.SLIDE_SECONDS] = 3 } }
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.settle { screen.cells().size == 3 }
        screen.click(screen.cells()[0])
        screen.settle { "c.jpg" in screen.texts() }

        // Left with back before slide_seconds, it ends on the photo it started from.
        val first = startSlideshow(screen)
        run(2_000)
        (first as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        screen.settle { !first.isShowing }
        ShadowChoreographer.setPaused(false)
        assertEquals(listOf("c.jpg"), screen.texts().filter { it.endsWith(".jpg") })

        // Left after 4.5 s, it has moved on once: from c to the next photo of the timeline, b.
        val second = startSlideshow(screen)
        run(4_500)
        // A tap shows the controls with Close.
        val root = second.window!!.decorView
        tap(compose(root)!!.semanticsOwner.getAllSemanticsNodes(true).first { SemanticsActions.OnClick in it.config })
        run(100)
        tap(clickable(root, "Close")!!)
        screen.settle { !second.isShowing && "b.jpg" in screen.texts() }
        ShadowChoreographer.setPaused(false)
        assertEquals(listOf("b.jpg"), screen.texts().filter { it.endsWith(".jpg") })
    }
}
