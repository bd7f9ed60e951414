package sh.hnet.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import sh.hnet.gallery.stubs.MediaStoreStandIn

/**
 * J15: the image editor's save from the viewer's Edit: a crop and a rotation saved as a copy beside
 * the original or over it (after the write consent), the EXIF date kept; undo; no Edit for a GIF.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    private lateinit var media: MediaStoreStandIn
    private lateinit var activity: MainActivity
    private lateinit var screen: Screen
    private val camera get() = File(folder.root, "DCIM/Camera")

    /** MainActivity over one photo [name]: 40x30, left half red, right half blue, taken 2021-05-06 07:08:09. */
    private fun open(name: String) {
        // Native graphics resolve their JNI classes on first use, which must be on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        val file = File(camera, name).apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.BLUE)
            drawRect(0f, 0f, 20f, 30f, Paint().apply { color = Color.RED })
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, DATE); saveAttributes() }
        media = MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen = Screen(activity)
        screen.settle { screen.cells().size == 1 }
        screen.click(screen.cells()[0])
        screen.settle { "Info" in screen.texts() }
    }

    /** The viewer's Edit, then the editor's Rotate left and Square (1:1) crop. */
    private fun editRotatedSquare() {
        screen.click("Edit")
        screen.settle { "Square" in screen.texts() }
        screen.click(screen.nodes().first { "Rotate left" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        screen.click("Square")
        screen.settle { true }
    }

    /**
     * Save, then [choice] in its menu (a popup, which asks for frames while it shows: the
     * choreographer is paused and time run meanwhile, as SlideshowTest does), then [confirm] in a
     * dialog if given.
     */
    private fun save(choice: String, confirm: String? = null) {
        ShadowChoreographer.setPaused(true)
        tap(screen.nodes().first { text(it) == "Save" })
        while (clickable(choice) == null) run()
        tap(clickable(choice)!!)
        if (confirm != null) {
            while (clickable(confirm) == null) run()
            tap(clickable(confirm)!!)
        }
        repeat(10) { run() }
        ShadowChoreographer.setPaused(false)
    }

    private var runs = 0

    private fun run() {
        check(++runs < 3000) { "the screen did not settle: ${windows().flatMap { v -> compose(v)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty().map { text(it) } }}" }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ")

    /** The enabled clickable node with [text] in [root], or in any window but the activity's. */
    private fun clickable(text: String, root: View? = null): SemanticsNode? = (root?.let { listOf(it) } ?: windows().drop(1))
        .flatMap { compose(it)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        .firstOrNull { text(it) == text && SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Decodes [file] and checks its size, and that its top is blue and its bottom red (turned left). */
    private fun assertTurnedLeft(file: File, width: Int, height: Int) {
        val bitmap = BitmapFactory.decodeFile(file.path)
        assertEquals(width to height, bitmap.width to bitmap.height)
        assertEquals(Color.BLUE, nearest(bitmap.getPixel(width / 2, 2)))
        assertEquals(Color.RED, nearest(bitmap.getPixel(width / 2, height - 3)))
        assertEquals(DATE, ExifInterface(file).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL))
    }

    private fun nearest(pixel: Int) = if (Color.red(pixel) > Color.blue(pixel)) Color.RED else Color.BLUE

    /** Rotated left and cropped 1:1, saved as a copy: a new 30x30 item beside the original, which stays. */
    @Test
    fun saveAsCopyWritesTheCroppedRotatedPhotoBesideTheOriginal() {
        open("a.jpg")
        val original = File(camera, "a.jpg").readBytes()
        editRotatedSquare()
        save("Save as a copy")
        screen.settle { "Saved as a copy" in screen.texts() }
        assertTurnedLeft(File(camera, "a (edited).jpg"), 30, 30)
        assertTrue(File(camera, "a.jpg").readBytes().contentEquals(original))
    }

    /**
     * Undo after the crop goes back to the rotation alone; replacing the original asks the write
     * consent, then the file holds the rotated 30x40 photo and the editor closes.
     */
    @Test
    fun undoThenReplaceTheOriginalAfterConsent() {
        open("a.jpg")
        editRotatedSquare()
        screen.click(screen.nodes().first { "Undo" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        save("Replace the original", confirm = "Replace")
        screen.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("create_write_request", consent.getStringExtra("method"))
        media.grant(consent)
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent())
        screen.settle { "Changes saved" in screen.texts() && "Square" !in screen.texts() }
        assertTurnedLeft(File(camera, "a.jpg"), 30, 40)
    }

    /** A thick red pen stroke (Markup) dragged across the blue half is in the saved copy's pixels under it. */
    @Test
    fun aPenStrokeIsDrawnIntoTheSavedPixels() {
        open("a.jpg")
        screen.click("Edit")
        screen.settle { "Markup" in screen.texts() }
        screen.click("Markup")
        screen.settle { "Pen" in screen.texts() }
        // The widths come first among the panel's untexted dots: the third is the thickest (2% of the short side).
        val pen = screen.nodes().first { text(it) == "Pen" }.boundsInRoot.bottom
        screen.click(screen.cells().filter { it.boundsInRoot.top > pen }.sortedBy { it.boundsInRoot.left }[2])
        screen.settle { true }
        // The preview lies between the toolbar and the tools: a stroke along its middle, over the blue half.
        val top = screen.nodes().first { "Compare with the original" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.boundsInRoot.bottom
        val bottom = screen.nodes().first { text(it) == "Pen" }.boundsInRoot.top
        val view = activity.window.decorView
        val y = (top + bottom) / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0))
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        touch(MotionEvent.ACTION_DOWN, view.width * 0.55f)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, view.width * (0.55f + 0.04f * i))
        touch(MotionEvent.ACTION_UP, view.width * 0.95f)
        screen.settle { true }
        save("Save as a copy")
        screen.settle { "Saved as a copy" in screen.texts() }
        val saved = BitmapFactory.decodeFile(File(camera, "a (edited).jpg").path)
        // The thick pen is 0.6 image pixels wide here: under it the blue turns reddish, away from it none.
        assertTrue(Color.red(saved.getPixel(32, 15)) > 40)
        assertTrue(Color.red(saved.getPixel(32, 3)) < 10)
    }

    /** A GIF (a type the editor cannot write) gets no Edit in the viewer: the button is disabled. */
    @Test
    fun aGifIsNotOfferedForEditing() {
        open("a.gif")
        assertTrue(SemanticsProperties.Disabled in screen.nodes().single { text(it) == "Edit" }.config)
    }

    private companion object {
        const val DATE = "2021:05:06 07:08:09"
    }
}
