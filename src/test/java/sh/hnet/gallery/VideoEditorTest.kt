package sh.hnet.gallery

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.muxer.BufferInfo
import androidx.media3.muxer.Mp4Muxer
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import kotlin.coroutines.ContinuationInterceptor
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
import sh.hnet.gallery.stubs.MediaCodecStandIn
import sh.hnet.gallery.stubs.MediaStoreStandIn

/**
 * J16: the video editor from the viewer's Edit on a video: the trim range set to the first half and
 * saved on close exports a shorter MP4 beside the original (Transformer's transmux path: every frame
 * is a key frame); Cancel on the export overlay leaves no file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoEditorTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    private lateinit var screen: Screen
    private lateinit var activity: MainActivity
    private val camera get() = File(folder.root, "DCIM/Camera")

    /** MainActivity over [name], an MP4 of [frames] key frames of 16 kB at 10 fps, its viewer's Edit, the trim bar shown. */
    private fun edit(frames: Int, name: String = "v.mp4") {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        MediaCodecStandIn.install()
        camera.mkdirs()
        FileOutputStream(File(camera, name)).use { out ->
            val muxer = Mp4Muxer.Builder(out).build()
            val track = muxer.addTrack(Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H263).setWidth(176).setHeight(144).setFrameRate(10f).build())
            repeat(frames) { i ->
                val sample = ByteArray(16_000) { i.toByte() }
                muxer.writeSampleData(track, ByteBuffer.wrap(sample), BufferInfo(i * 100_000L, sample.size, 1))
            }
            muxer.close()
        }
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen = Screen(activity)
        screen.settle { screen.cells().size == 1 }
        screen.click(screen.cells()[0])
        screen.settle { "Edit" in screen.texts() }
        screen.click("Edit")
        screen.settle { thumbs().size == 2 }
    }

    /** The trim bar's two thumbs (start, end). */
    private fun thumbs() = screen.nodes().filter { SemanticsActions.SetProgress in it.config }

    /** Ends the trim range at half of [length] ms, then Close and the dialog's Save. */
    private fun trimToHalfAndSave(length: Long) {
        thumbs()[1].config[SemanticsActions.SetProgress].action!!.invoke(length / 2f)
        screen.settle { unnamed.formatTime(length / 2, java.util.Locale.getDefault()) in screen.texts() }
        screen.click(screen.nodes().first { "Close" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        screen.settle { dialogButton("Save") != null }
        dialogButton("Save")!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun dialogButton(text: String): SemanticsNode? = windows().drop(1)
        .flatMap { compose(it)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        .firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") == text && SemanticsActions.OnClick in it.config }

    @Test
    fun trimmedToHalfExportsAShorterCopy() {
        edit(40)
        trimToHalfAndSave(4000)
        screen.settle { "Saved as a copy" in screen.texts() }
        val original = File(camera, "v.mp4")
        val copy = File(camera, "v (edited).mp4")
        // The MP4 muxer reserves the same room for its index in both: the 20 frames left weigh 320 kB less.
        assertTrue("${copy.length()} vs ${original.length()}", copy.length() in 1 until original.length() - 300_000)
        assertEquals(setOf("v.mp4", "v (edited).mp4"), camera.list()!!.toSet())
    }

    @Test
    fun aTrimmed3gpIsSavedAsAnMp4() {
        edit(40, "v.3gp")
        trimToHalfAndSave(4000)
        screen.settle { "Saved as a copy" in screen.texts() }
        assertEquals(setOf("v.3gp", "v (edited).mp4"), camera.list()!!.toSet())
    }

    @Test
    fun cancelledExportLeavesNoFile() {
        edit(40)
        trimToHalfAndSave(4000)
        // The export starts and its overlay shows while the main looper, where the export reports
        // its end, is left alone: Cancel comes first.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]
        val tasks = AndroidUiDispatcher::class.java.getMethod("access\$performTrampolineDispatch", AndroidUiDispatcher::class.java)
        val frame = AndroidUiDispatcher::class.java.getMethod("access\$performFrameDispatch", AndroidUiDispatcher::class.java, Long::class.javaPrimitiveType)
        repeat(3) {
            tasks.invoke(null, ui)
            frame.invoke(null, ui, System.nanoTime())
            val view = activity.window.decorView
            view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        }
        // Preparing, or already exporting on a busy machine.
        assertTrue(screen.texts().toString(), screen.texts().any { it == "Preparing…" || it.startsWith("Exporting…") })
        screen.click("Cancel")
        screen.settle { "Cancel" !in screen.texts() && screen.texts().none { it == "Preparing…" || it.startsWith("Exporting…") } }
        assertEquals(setOf("v.mp4"), camera.list()!!.toSet())
        assertTrue(File(app.cacheDir, "edit").list().orEmpty().isEmpty())
    }
}
