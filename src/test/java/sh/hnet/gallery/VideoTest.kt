package sh.hnet.gallery

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.muxer.BufferInfo
import androidx.media3.muxer.Mp4Muxer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import sh.hnet.gallery.ui.outside.ViewerActivity
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.time.Duration

/** J14: a video page plays in the viewer's pager. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    /** A real MP4 of [frames] H.263 frames at 10 fps, written by Media3's muxer (the samples are not decoded here). */
    private fun mp4(file: File, frames: Int): File {
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { out ->
            val muxer = Mp4Muxer.Builder(out).build()
            val track = muxer.addTrack(Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H263).setWidth(176).setHeight(144).setFrameRate(10f).build())
            repeat(frames) { i ->
                val sample = ByteArray(64) { i.toByte() }
                muxer.writeSampleData(track, ByteBuffer.wrap(sample), BufferInfo(i * 100_000L, sample.size, if (i % 10 == 0) 1 else 0))
            }
            muxer.close()
        }
        return file
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Moves the device's clock on by [millis] (the player's clock and its playback thread follow it). */
    private fun run(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * J14: a video opened in the viewer plays on its page: the position advances while the controls
     * say Pause; they hide 4 s into playback, a tap on the page brings them back, and Pause stops it.
     */
    @Test
    fun videoPagePlaysWithControlsThatHide() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        MediaCodecStandIn.install()
        val media = folder.newFolder("media")
        mp4(File(media, "DCIM/Camera/v.mp4"), 100)
        MediaStoreStandIn.install(media)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val videos = MediaStore.Video.Media.getContentUri("external_primary")
        val id = app.contentResolver.query(videos, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }

        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(ContentUris.withAppendedId(videos, id), "video/mp4")
        val activity = Robolectric.buildActivity(ViewerActivity::class.java, intent).setup().get()
        val screen = Screen(activity)
        screen.settle { "v.mp4" in screen.texts() }
        // The page's surface is bound to the viewer's player: its surface listener is the player's own.
        var found: Player? = null
        screen.settle {
            val listener = views(activity.window.decorView).filterIsInstance<TextureView>().firstOrNull()?.surfaceTextureListener
            found = listener?.javaClass?.getDeclaredField("this\$0")?.apply { isAccessible = true }?.get(listener) as Player?
            found != null
        }
        val player = found!!
        screen.settle { run(100); player.playerError != null || player.currentPosition >= 1000 }
        assertNull(player.playerError)
        assertTrue(player.isPlaying)
        screen.settle { "Pause" in screen.texts() }

        // The controls hide while it plays (after 4 s), and a tap on the page shows them again.
        screen.settle { "Share" !in screen.texts() }
        screen.click(screen.cells().single())
        screen.settle { "Pause" in screen.texts() && "Share" in screen.texts() }
        screen.click("Pause")
        screen.settle { !player.isPlaying && "Play" in screen.texts() }
        val at = player.currentPosition
        run(1000)
        assertEquals(at, player.currentPosition)
    }
}
