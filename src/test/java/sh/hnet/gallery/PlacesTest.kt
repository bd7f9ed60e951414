package sh.hnet.gallery

import android.Manifest
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.nio.ByteBuffer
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
import unnamed.Projection

/** J8: the Places destination lists the located photos by country and region, maps them, and lists the rest under "No location". */
@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    @get:Rule val folder = TemporaryFolder()

    private fun photo(name: String, latitude: Double?, longitude: Double?) {
        val file = File(folder.root, "DCIM/Camera/$name").apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        if (latitude != null && longitude != null) ExifInterface(file).apply { setLatLong(latitude, longitude); saveAttributes() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun placesListsMapsAndLeavesTheUnlocated() {
        // Native graphics resolve their JNI classes on first use, which must be on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        photo("krakow.jpg", 50.0614, 19.9366)
        photo("warsaw.jpg", 52.2297, 21.0122)
        photo("plain.jpg", null, null)
        MediaStoreStandIn.install(folder.root)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_MEDIA_LOCATION,
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Screen(activity)
        screen.settle { screen.cells().size == 3 }
        screen.click("Places")

        // One card for the country both photos fall in, its chip the region with the most of them
        // (a tie: the first region), then the one photo without coordinates.
        screen.settle { "Poland 2 items" in screen.texts() }
        assertEquals(listOf("Show map", "Poland 2 items", "Masovian Voivodeship", "No location 1"), screen.texts().filter { "Places are" !in it }.takeWhile { it != "Photos" })

        // The map fits both photos: their clusters sit as Web Mercator puts them, about the middle.
        screen.click("Show map")
        fun clusters() = screen.nodes().filter { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString() == "1" && SemanticsActions.OnClick in node.config
        }.map { it.boundsInRoot.center }
        screen.settle { clusters().size == 2 }
        val (north, south) = clusters().sortedBy { it.y }
        val expected = (Projection.mercatorY(50.0614) - Projection.mercatorY(52.2297)) / ((21.0122 - 19.9366) / 360.0)
        assertEquals(expected, ((south.y - north.y) / (north.x - south.x)).toDouble(), expected * 0.02)
        assertEquals(activity.window.decorView.width / 2f, (north.x + south.x) / 2f, 2f)

        // Back to the list; "No location" lists the plain photo, and a tap opens it.
        activity.onBackPressedDispatcher.onBackPressed()
        screen.settle { "No location 1" in screen.texts() }
        screen.click("No location 1")
        screen.settle { screen.cells().size == 1 }
        screen.click(screen.cells().single())
        screen.settle { "plain.jpg" in screen.texts() }
        assertTrue("krakow.jpg" !in screen.texts())
    }
}
