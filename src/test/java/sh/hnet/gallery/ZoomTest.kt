package sh.hnet.gallery

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.BitmapRegionDecoder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.semantics.SemanticsInfo
import androidx.compose.ui.unit.IntSize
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
import sh.hnet.gallery.ui.outside.ViewerActivity
import unnamed.BitmapMemoryCache
import unnamed.BitmapPreview
import unnamed.FloatSize
import unnamed.MediaItem
import unnamed.Orientation
import unnamed.RegionDecoderHandle
import unnamed.TileKey
import unnamed.TileLayout
import unnamed.TileLoader
import unnamed.TileSource
import java.io.File
import java.nio.ByteBuffer

/** J13 (issue #9): the viewer's photo page zooms and pans, with deep-zoom tiles from the region decoder. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZoomTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication

    /** A pinch zooms the page and loads the visible tiles at sample size 2; a double tap zooms back out. */
    @Test
    fun pinchZoomsWithTilesAndDoubleTapZoomsBack() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        BitmapMemoryCache.memoryCache.evictAll()
        val media = folder.newFolder("media")
        large(File(media, "DCIM/Camera/large.jpg"))
        MediaStoreStandIn.install(media)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val images = MediaStore.Images.Media.getContentUri("external_primary")
        val id = app.contentResolver.query(images, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!
            .use { c -> c.moveToFirst(); c.getLong(0) }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(ContentUris.withAppendedId(images, id), "image/jpeg")
        val activity = Robolectric.buildActivity(ViewerActivity::class.java, intent).setup().get()
        val screen = Screen(activity)
        // Tiles of this photo in the app's bitmap cache, as (sample size, column, row) to bitmap.
        val tiles = {
            (BitmapMemoryCache.memoryCache.snapshot() as Map<*, *>).entries
                .map { (key, value) -> (key as String).split(".") to value as Bitmap }
                .filter { (parts, _) -> parts.size == 5 && parts[0] == "$id" }
                .associate { (parts, bitmap) -> Triple(parts[2].toInt(), parts[3].toInt(), parts[4].toInt()) to bitmap }
        }
        val layout = { tileLayout(screen) }
        screen.settle { "large.jpg" in screen.texts() && layout() != null }
        // Fitted (no tiles while the preview is detailed enough: TileLoader's rules below).
        repeat(5) { screen.settle { true } }
        assertEquals(1f, layout()!!.scaleState.get())
        BitmapMemoryCache.memoryCache.evictAll()

        screen.pinch(4f)
        assertTrue(layout()!!.scaleState.get() > 3f)
        // The centre of the photo is in tile column 1, row 0 of 1024 source pixels, decoded at half size.
        screen.settle { Triple(2, 1, 0) in tiles() }
        // Tiles asked for while the pinch passed lower zooms may land too, at their own sample size.
        tiles().filterKeys { it.first == 2 }.forEach { (tile, bitmap) ->
            val (_, column, row) = tile
            assertEquals(minOf(1024, 3000 - column * 1024) / 2 to minOf(1024, 2000 - row * 1024) / 2, bitmap.width to bitmap.height)
        }
        // The tile holds that part of the photo: the yellow circle around the centre (1500, 1000).
        tiles().getValue(Triple(2, 1, 0)).getPixel((1500 - 1024) / 2, 1000 / 2).let {
            assertTrue(Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) < 60)
        }

        doubleTap(screen, activity.window.decorView)
        screen.settle { layout()!!.scaleState.get() == 1f }
        assertEquals(0L, layout()!!.offset())
    }

    /**
     * TileLoader's rules over one 3000x2000 photo in a 300x200 page (fit 0.1) with a 300-wide
     * preview: fitted, no tiles; at 3x, tiles of 1024 source pixels at sample size 2 over the
     * visible middle; at 10x panned to the bottom-right corner, one full-detail tile cut to the
     * image's edge.
     */
    @Test
    fun tilesFollowTheZoomAndStopAtTheImageEdge() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        BitmapMemoryCache.memoryCache.evictAll()
        val file = large(folder.newFile("large.jpg"))
        val item = MediaItem(7L, false, "image/jpeg", 0L, "large.jpg", 1L, "DCIM/Camera/", "external_primary", file.length(), 3000, 2000, 0L, false, false, 0L, false, 4L)
        val handle = RegionDecoderHandle().apply {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            decoder = BitmapRegionDecoder.newInstance(descriptor)
            orientation = Orientation.IDENTITY
            size = FloatSize(3000f, 2000f)
        }
        val layout = TileLayout(mutableStateOf(Size(300f, 200f)), mutableStateOf(Size(3000f, 2000f)), null) {}
        val published = mutableStateOf(emptyList<Pair<String, TileKey>>())
        val tileCache = mutableStateMapOf<String, BitmapPreview>()
        val loader = TileLoader(handle.size, item, published, TileSource(ImageBitmap(300, 200), handle.size), tileCache, handle, layout)
        fun load(scale: Float, offset: Offset): List<String> {
            layout.scaleState.set(scale)
            layout.setOffset(offset.packedValue)
            runBlocking { loader.load(Triple(scale, offset, IntSize(300, 200))) }
            return published.value.map { it.first }
        }

        assertEquals(emptyList<String>(), load(1f, Offset.Zero))
        assertEquals(listOf("7.4.2.0.0", "7.4.2.1.0", "7.4.2.0.1", "7.4.2.1.1"), load(3f, Offset.Zero))
        assertEquals(512 to 512, tileCache.getValue("7.4.2.0.0").bitmap.let { it.width to it.height })
        assertEquals(listOf("7.4.1.5.3"), load(10f, Offset(-1350f, -900f)))
        assertEquals(440 to 464, tileCache.getValue("7.4.1.5.3").bitmap.let { it.width to it.height })
        handle.close()
    }

    /** A 3000x2000 JPEG: blue, with a yellow circle of radius 600 around its centre. */
    private fun large(file: File): File {
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            Canvas(this).drawCircle(1500f, 1000f, 600f, Paint().apply { color = Color.YELLOW })
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun doubleTap(screen: Screen, view: View) {
        val (x, y) = view.width / 2f to view.height / 2f
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The TileLayout of the page on screen: the key of the zoomable image's pointer input. */
    private fun tileLayout(screen: Screen): TileLayout? {
        fun find(info: SemanticsInfo): TileLayout? =
            info.getModifierInfo().firstNotNullOfOrNull { modifier ->
                generateSequence<Class<*>>((modifier.modifier as Any).javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                    .firstNotNullOfOrNull { field -> field.isAccessible = true; field.get(modifier.modifier) as? TileLayout }
            } ?: info.childrenInfo.firstNotNullOfOrNull { find(it) }
        val root = generateSequence(screen.nodes().first().layoutInfo as SemanticsInfo) { it.parentInfo }.last()
        return find(root)
    }
}
