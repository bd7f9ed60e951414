package sh.hnet.gallery.ui.outside

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.service.chooser.ChooserAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.exifinterface.media.ExifInterface
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowChoreographer
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.Screen
import sh.hnet.gallery.forgetFileProviderRoots
import sh.hnet.gallery.stubs.MediaStoreStandIn
import sh.hnet.gallery.ui.share.ShareToggleReceiver
import java.io.File
import java.nio.ByteBuffer

/** J22, J30 route b: the viewer for other apps saves an outside photo to Download/ and shares again from the chooser's toggle. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewerActivityTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    private fun jpeg(file: File, color: Int): File {
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun view(uri: Uri): Pair<ViewerActivity, Screen> {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg")
        val activity = Robolectric.buildActivity(ViewerActivity::class.java, intent).setup().get()
        return activity to Screen(activity)
    }

    /** An intent with no data and no clip has nothing to open: the viewer ends (loadIntentContent's failure). */
    @Test
    fun nothingToOpenEndsTheViewer() {
        MediaStoreStandIn.install(folder.newFolder("media"))
        val activity = Robolectric.buildActivity(ViewerActivity::class.java, Intent(Intent.ACTION_VIEW)).setup().get()
        Screen(activity).settle { activity.isFinishing }
    }

    @Test
    fun outsidePhotoIsSavedToDownloads() {
        // Native graphics resolve their JNI classes on first use, which must be on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        MediaStoreStandIn.install(folder.newFolder("media"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val photo = jpeg(File(folder.newFolder("elsewhere"), "outside.jpg"), Color.RED)

        val (activity, screen) = view(Uri.fromFile(photo))
        screen.settle { "outside.jpg" in screen.texts() && "Save to phone" in screen.texts() }
        // The photo itself shows: the middle of the page is its red.
        val page = activity.window.decorView
        screen.settle {
            val shot = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { page.draw(Canvas(it)) }
            shot.getPixel(page.width / 2, page.height / 2).let { Color.red(it) > 200 && Color.green(it) < 60 }
        }
        screen.click("Save to phone")

        val downloads = MediaStore.Downloads.getContentUri("external_primary")
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.IS_PENDING)
        var saved: Triple<Long, String, String>? = null
        // Published once copied: the row is pending until then.
        screen.settle {
            saved = app.contentResolver.query(downloads, projection, null, null, null)!!.use { c ->
                if (c.moveToFirst() && c.getInt(3) == 0) Triple(c.getLong(0), c.getString(1), c.getString(2)) else null
            }
            saved != null
        }
        val (id, name, path) = saved!!
        assertEquals("outside.jpg" to "Download/", name to path)
        val bytes = app.contentResolver.openInputStream(ContentUris.withAppendedId(downloads, id))!!.use { it.readBytes() }
        assertArrayEquals(photo.readBytes(), bytes)
        // The viewer then shows the saved copy, which is on the phone: no more "save to phone".
        screen.settle { "outside.jpg" in screen.texts() && "Save to phone" !in screen.texts() }
    }

    /** J22: an indexed photo opens among its folder's siblings; swiping moves to the next one. */
    @Test
    fun indexedPhotoOpensAmongItsSiblingsAndSwipes() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        val media = folder.newFolder("media")
        // Newest first: a.jpg, other.jpg (another folder), b.jpg.
        jpeg(File(media, "DCIM/Camera/a.jpg"), Color.BLUE).setLastModified(1_700_000_000_000)
        jpeg(File(media, "DCIM/Camera/b.jpg"), Color.GREEN).setLastModified(1_600_000_000_000)
        jpeg(File(media, "Pictures/other.jpg"), Color.RED).setLastModified(1_650_000_000_000)
        MediaStoreStandIn.install(media)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val images = MediaStore.Images.Media.getContentUri("external_primary")
        val ids = app.contentResolver.query(images, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(1) to c.getLong(0) else null }.toMap() }

        val (_, screen) = view(ContentUris.withAppendedId(images, ids.getValue("a.jpg")))
        screen.settle { "a.jpg" in screen.texts() }
        val pager = screen.nodes().first { SemanticsActions.ScrollBy in it.config }
        val name = { screen.texts().firstOrNull { it.endsWith(".jpg") } }
        // The pager's animation runs on Screen's frames at real time: with the choreographer running,
        // each frame it asks for moves the clock on and the looper's idle runs it at once, for long.
        ShadowChoreographer.setPaused(true)
        try {
            pager.config[SemanticsActions.ScrollBy].action!!.invoke(pager.size.width.toFloat(), 0f)
            // The folder's other photo, never the one in another folder.
            screen.settle { name() == "b.jpg" }
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun chooserToggleComesBackToThisViewer() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        forgetFileProviderRoots()
        val media = folder.newFolder("media")
        val photo = jpeg(File(media, "DCIM/Camera/a.jpg"), Color.BLUE)
        ExifInterface(photo).apply { setLatLong(50.0614, 19.9366); saveAttributes() }
        MediaStoreStandIn.install(media)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION)
        val images = MediaStore.Images.Media.getContentUri("external_primary")
        val id = app.contentResolver.query(images, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }

        val (_, screen) = view(ContentUris.withAppendedId(images, id))
        screen.settle { "a.jpg" in screen.texts() && "Share" in screen.texts() }
        screen.click("Share")
        screen.settle { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)

        // The toggle is a broadcast to ShareToggleReceiver naming this viewer, asking for the location back.
        @Suppress("DEPRECATION")
        val action = chooser.getParcelableArrayExtra(Intent.EXTRA_CHOOSER_CUSTOM_ACTIONS)!!.single() as ChooserAction
        val pending = shadowOf(action.action)
        assertTrue(pending.isBroadcastIntent)
        val toggle = pending.savedIntent
        assertEquals(ShareToggleReceiver::class.java.name, toggle.component!!.className)
        val viewer = toggle.getStringExtra("sh.hnet.gallery.share.VIEWER")!!
        assertEquals(Uri.parse("gallery-share://viewer/$viewer"), toggle.data)
        assertEquals(listOf(id), toggle.getLongArrayExtra("sh.hnet.gallery.share.IDS")!!.toList())
        assertFalse(toggle.getBooleanExtra("sh.hnet.gallery.share.REMOVE", true))

        // A toggle for another viewer is left alone.
        app.sendBroadcast(Intent(toggle).putExtra("sh.hnet.gallery.share.VIEWER", "another"))
        repeat(5) { screen.settle { true } }
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertEquals("another", (app.shareToggles.value as Pair<*, *>).first)

        action.action.send()
        screen.settle { shadowOf(app).peekNextStartedActivity() != null }
        val again = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, again.action)
        @Suppress("DEPRECATION")
        val send = again.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val latLong = ExifInterface(app.contentResolver.openInputStream(stream)!!).latLong
        assertNotNull(latLong)
        assertEquals(listOf(50.0614, 19.9366), latLong!!.map { Math.round(it * 10000) / 10000.0 })
        // The new chooser's toggle offers removing it again, still for this viewer.
        @Suppress("DEPRECATION")
        val next = shadowOf((again.getParcelableArrayExtra(Intent.EXTRA_CHOOSER_CUSTOM_ACTIONS)!!.single() as ChooserAction).action).savedIntent
        assertEquals(viewer to true, next.getStringExtra("sh.hnet.gallery.share.VIEWER") to next.getBooleanExtra("sh.hnet.gallery.share.REMOVE", false))
    }
}
