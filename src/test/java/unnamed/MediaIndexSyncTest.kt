package unnamed

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sh.hnet.gallery.stubs.MediaStoreStandIn
import java.io.File

/** J1: the MediaStore index the app keeps (MediaIndexSync over MediaRepository), on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MediaIndexSyncTest {
    @get:Rule val folder = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun photo(path: String, taken: String, width: Int = 40, height: Int = 30) {
        val file = File(folder.root, path).apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, taken); saveAttributes() }
    }

    @Test
    fun loadsNewestFirstThenDropsWhatWasRemoved() = runBlocking {
        photo("DCIM/Camera/a.jpg", "2023:07:14 10:30:00")
        photo("DCIM/Camera/b.jpg", "2024:01:02 08:15:30", 30, 40)
        photo("Pictures/Screenshots/s.jpg", "2022:05:01 12:00:00")
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val repository = MediaRepository().apply { context = app; resolver = app.contentResolver }
        val items = MutableStateFlow<List<MediaItem>?>(null)
        val last = MutableStateFlow<List<MediaItem>?>(null)
        val status = MutableStateFlow<PermissionLevel?>(PermissionLevel.FULL)
        val sync = MediaIndexSync(repository, CoroutineScope(coroutineContext), status, status, items, items, last, last, Mutex(), emptyMap())

        sync.loadMedia(true)
        assertEquals(listOf("b.jpg", "a.jpg", "s.jpg"), items.value!!.map { it.displayName })
        val b = items.value!![0]
        assertEquals(listOf("DCIM/Camera/", false, 30, 40), listOf(b.relativePath, b.isVideo, b.width, b.height))

        app.contentResolver.delete(MediaStore.Files.getContentUri("external", b.id), null, null)
        sync.syncIndex()
        assertEquals(listOf("a.jpg", "s.jpg"), items.value!!.map { it.displayName })
        assertEquals(items.value, last.value)
    }
}
