package unnamed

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
import androidx.compose.ui.text.AnnotatedString
import android.provider.Settings
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.nio.ByteBuffer
import java.util.TimeZone
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import sh.hnet.gallery.MainActivity
import sh.hnet.gallery.Screen
import sh.hnet.gallery.stubs.MediaStoreStandIn

/** J17: the viewer's Info, then More details, shows the photo's time in its own zone and its coordinates. */
@RunWith(RobolectricTestRunner::class)
class PhotoInfoTest {
    @get:Rule val folder = TemporaryFolder()
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun sheetButton(text: String): SemanticsNode? {
        val view = ShadowDialog.getLatestDialog()?.window?.decorView ?: return null
        return compose(view)?.semanticsOwner?.getAllSemanticsNodes(true)?.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") == text && SemanticsActions.OnClick in node.config
        }
    }

    private fun compose(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun infoShowsTheZoneOffsetAndTheCoordinates() {
        // Native graphics resolve their JNI classes on first use, which must be on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val file = File(folder.root, "DCIM/Camera/krakow.jpg").apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file).apply {
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2023:07:14 12:00:00")
            setAttribute(ExifInterface.TAG_OFFSET_TIME_ORIGINAL, "+02:00")
            setLatLong(50.0614, 19.9366)
            saveAttributes()
        }
        MediaStoreStandIn.install(folder.root)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_MEDIA_LOCATION,
        )
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())

        screen.settle { screen.cells().size == 1 && "Kraków" in screen.texts() }
        screen.click(screen.cells().single())
        screen.settle { "Info" in screen.texts() }
        screen.click("Info")
        // The details sheet is a dialog window of its own.
        screen.settle { sheetButton("More details") != null }
        sheetButton("More details")!!.config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { "Details" in screen.texts() && screen.texts().any { it.endsWith("(UTC+02:00)") } && "50.06140° N, 19.93660° E" in screen.texts() }
    }

    /** The nodes of the dialog on top (the details sheet, or the date edit's pickers). */
    private fun dialogNodes(): List<SemanticsNode> {
        val view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: return emptyList()
        return compose(view)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ")

    /** Taps the node, or the button around it. */
    private fun tap(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** J17 date edit: the date row's Change rewrites the photo's EXIF date and offset with the chosen day and time, and the panel shows it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dateEditWritesTheExifDate() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        // The device is elsewhere than the photo was taken.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        val file = File(folder.root, "DCIM/Camera/a.jpg").apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file).apply {
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2023:07:14 12:00:00")
            setAttribute(ExifInterface.TAG_OFFSET_TIME_ORIGINAL, "+02:00")
            saveAttributes()
        }
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.settle { screen.cells().size == 1 }
        screen.click(screen.cells().single())
        screen.settle { "Info" in screen.texts() }
        screen.click("Info")
        screen.settle { sheetButton("More details") != null }
        tap(sheetButton("More details")!!)
        screen.settle { "Change" in screen.texts() }
        screen.click("Change")

        // The day (the picker opens on the photo's month), then the time, in 24-hour form here.
        screen.settle { dialogNodes().any { text(it) == "Monday, July 3, 2023" } }
        tap(dialogNodes().first { text(it) == "Monday, July 3, 2023" })
        tap(dialogNodes().first { text(it) == "OK" })
        screen.settle { dialogNodes().count { SemanticsActions.SetText in it.config } == 2 }
        val (hour, minute) = dialogNodes().filter { SemanticsActions.SetText in it.config }
        hour.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("9"))
        minute.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("41"))
        tap(dialogNodes().first { text(it) == "OK" })

        // Written in the photo's own zone (its EXIF offset, +02:00), not the device's.
        screen.settle { ExifInterface(file).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) == "2023:07:03 09:41:00" }
        assertEquals("+02:00", ExifInterface(file).getAttribute(ExifInterface.TAG_OFFSET_TIME_ORIGINAL))
        // The file scanned on close, the panel shows the new date.
        screen.settle { "Monday, 3 July 2023" in screen.texts() }
    }
}
