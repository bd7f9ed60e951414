package unnamed

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sh.hnet.gallery.facts.GalleryDatabase

/** J1: album links of media that vanished are re-bound by "name|size|timestamp" to the present copy. */
@RunWith(RobolectricTestRunner::class)
class AlbumItemRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun item(id: Long, name: String, volume: String = "external_primary") =
        MediaItem(id, false, "image/jpeg", 1_700_000_000_000L, name, 1L, "DCIM/Camera/", volume,
            5684L, 640, 480, 0L, false, false, 0L, false, id)

    @Test
    fun rebindsVanishedItemsByFingerprintOnce() = runBlocking {
        val db = Room.databaseBuilder(app, GalleryDatabase::class.java, "gallery.db")
            .setQueryCoroutineContext(Dispatchers.IO).build()
        val repository = AlbumItemRepository().apply { database = db.albumDao }
        val key = "a.jpg|5684|1700000000000"
        repository.database.insertAlbumItems(listOf(
            AlbumLink(1L, 10L, key, 5L, ""),     // a.jpg moved: it now has id 20
            AlbumLink(2L, 11L, key, 6L, ""),     // a second vanished copy competes for the same item
            AlbumLink(1L, 30L, "b.jpg|1|2", 7L, ""), // present, label still empty
        ))

        repository.reconcileMediaItems(listOf(item(20L, "a.jpg"), item(30L, "b.jpg")))

        val links = db.openHelper.readableDatabase.query("SELECT albumId, mediaId, fingerprint, volume FROM album_item ORDER BY albumId, mediaId").use {
            generateSequence { if (it.moveToNext()) "${it.getLong(0)}:${it.getLong(1)}:${it.getString(2)}:${it.getString(3)}" else null }.toList()
        }
        assertEquals(listOf(
            "1:20:$key:external_primary",  // the lower vanished id wins the item
            "1:30:b.jpg|1|2:external_primary",
            "2:11:$key:",                  // the loser keeps its link
        ), links)
        db.close()
    }
}
