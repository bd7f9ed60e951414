/*
 * Drives PickerActivity with ACTION_GET_CONTENT intents over a media folder holding two JPEGs and
 * one MP4. Each test first waits for the grid to show an expected number of cells. It then checks
 * what the activity hands back: a single tapped photo with a read grant, several photos as clip
 * data, a cancel on back, or every item when the requested types name neither images nor videos.
 */
package sh.hnet.gallery.ui.pick

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sh.hnet.gallery.Screen
import sh.hnet.gallery.stubs.MediaStoreStandIn
import java.io.File

/** J21: another app picks photos or videos through PickerActivity. */
@RunWith(RobolectricTestRunner::class)
class PickerActivityTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun media() {
        for ((name, color) in listOf("a" to Color.RED, "b" to Color.BLUE)) {
            File(folder.root, "DCIM/Camera/$name.jpg").apply { parentFile!!.mkdirs() }.outputStream()
                .use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The MP4 holds no real video; it only needs to exist so a third media row appears.
        File(folder.root, "DCIM/Camera/c.mp4").writeBytes(ByteArray(64))
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    }

    private fun pick(intent: Intent, cells: Int): Pair<PickerActivity, Screen> {
        val activity = Robolectric.buildActivity(PickerActivity::class.java, intent.setAction(Intent.ACTION_GET_CONTENT)).setup().get()
        val screen = Screen(activity)
        screen.settle { screen.cells().size == cells }
        return activity to screen
    }

    @Test
    fun returnsTheTappedPhotoWithItsGrant() {
        val (activity, screen) = pick(Intent().setType("image/*"), 2)
        screen.click(screen.cells()[0])
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("image/jpeg", app.contentResolver.getType(result.data!!))
        // The read grant must be set on the result so the calling app can open the returned URI.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, result.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The same URI is given both as the intent's data and as the first clip item.
        assertEquals(listOf(result.data), listOf(result.clipData!!.getItemAt(0).uri))
    }

    @Test
    fun returnsSeveralAsClipDataAndNoneOnBack() {
        val (activity, screen) = pick(Intent().setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 2)
        screen.cells().forEach(screen::click)
        screen.click("Done")
        // With EXTRA_ALLOW_MULTIPLE, both tapped cells come back as two clip items after Done.
        assertEquals(2, shadowOf(activity).resultIntent.clipData!!.itemCount)

        val (other, _) = pick(Intent().setType("image/*"), 2)
        other.onBackPressedDispatcher.onBackPressed()
        assertTrue(other.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    }

    @Test
    fun typesThatAreNeitherImagesNorVideosShowEverything() {
        // A PDF filter matches neither images nor videos, so all three items, c.mp4 included, must
        // show.
        pick(Intent().setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf")), 3)
    }
}
