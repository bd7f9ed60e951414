package sh.hnet.gallery

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import androidx.exifinterface.media.ExifInterface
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
import java.nio.ByteBuffer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** J9: the Photos timeline's date jump (the "years ago" texts are the widget's, WidgetsTest). */
@RunWith(RobolectricTestRunner::class)
class OnThisDayTest {
    @get:Rule val folder = TemporaryFolder()

    private fun photo(path: String, taken: LocalDate) {
        val file = File(folder.root, path).apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, taken.atTime(12, 0).format(DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss"))); saveAttributes() }
    }

    /** The nodes of the open dialog's window (the date picker). */
    private fun dialog(): List<SemanticsNode> {
        fun compose(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }
        val view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: return emptyList()
        return compose(view)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
    }

    /** Taps the dialog's node whose text ends with label, if it shows. */
    private fun tap(label: String): Boolean {
        val node = dialog().firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ").endsWith(label) && SemanticsActions.OnClick in it.config }
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        return node != null
    }

    /** Choosing a day three years back in the picker scrolls the grid to that day's header. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun jumpToADateScrollsToItsHeader() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        val app = RuntimeEnvironment.getApplication() as GalleryApplication
        val today = LocalDate.now()
        val then = today.minusYears(3)
        for (i in 0 until 40) photo("DCIM/Camera/today$i.jpg", today)
        photo("DCIM/Camera/then.jpg", then)
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Screen(activity)
        val header = then.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy"))
        screen.settle { screen.cells().size > 4 }
        assertTrue(header !in screen.texts())

        screen.click("Jump to date")
        // The picker opens on this month: switch to the year list, take the year, then the day
        // (only days with photos can be chosen).
        for (label in listOf(today.format(DateTimeFormatter.ofPattern("MMMM yyyy")), "${then.year}")) screen.settle { tap(label) }
        val other = (if (then.dayOfMonth > 1) then.minusDays(1) else then.plusDays(1)).format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy"))
        screen.settle { dialog().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.endsWith(other) == true && SemanticsProperties.Disabled in it.config } }
        for (label in listOf(header, "OK")) screen.settle { tap(label) }
        screen.settle { dialog().isEmpty() && header in screen.texts() }
        val shown = screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == header }.boundsInRoot
        assertTrue(shown.top >= 0f && shown.bottom <= activity.window.decorView.height)
    }
}
