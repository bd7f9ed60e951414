/*
 * Builds a version-1 gallery.db by hand with raw SQL, including Room's master table and one row
 * each in fact and album_item. It then opens the file through Room, so the migrations to version 4
 * must run on it. The query afterwards checks that old values survive, that columns added since
 * read back their defaults, and that the stored identity hash was rewritten.
 */
package sh.hnet.gallery.facts

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J1: gallery.db opens at version 4 from a version-1 file, keeping its rows. */
@RunWith(RobolectricTestRunner::class)
class GalleryDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun migratesFromVersion1KeepingRows() {
        val file = app.getDatabasePath("gallery.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `fact` (`id` INTEGER NOT NULL, `generation` INTEGER NOT NULL, `parser` INTEGER NOT NULL, `located` INTEGER NOT NULL, `offsetMinutes` INTEGER, `latitude` REAL, `longitude` REAL, `motion` INTEGER NOT NULL, `motionLength` INTEGER, `gainmap` INTEGER NOT NULL, `settlement` INTEGER, `region` INTEGER, `country` INTEGER, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `source` (`key` TEXT NOT NULL, `state` TEXT NOT NULL, `chosenByUser` INTEGER NOT NULL, `pinnedAt` INTEGER, `sort` TEXT, `lastSeenAt` INTEGER NOT NULL, PRIMARY KEY(`key`))")
            execSQL("CREATE TABLE `album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastAddedAt` INTEGER NOT NULL, `pinnedAt` INTEGER, `sort` TEXT)")
            execSQL("CREATE TABLE `album_item` (`albumId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`albumId`, `mediaId`))")
            execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // The assertion at the end expects this row's identity_hash to have been replaced once
            // Room has migrated the file.
            execSQL("INSERT INTO room_master_table VALUES(42, 'v1')")
            execSQL("INSERT INTO fact VALUES(1, 2, 1, 1, NULL, 52.23, 21.01, 0, NULL, 0, NULL, NULL, NULL)")
            execSQL("INSERT INTO album_item VALUES(1, 1, 'a.jpg|10|20', 3)")
            // Sets SQLite's user_version, which Room reads as the schema version to migrate from.
            version = 1
            close()
        }
        val db = Room.databaseBuilder(app, GalleryDatabase::class.java, "gallery.db")
            .setQueryCoroutineContext(Dispatchers.IO).build()
        // Opening the writable database is what makes Room run the migrations; build() alone does
        // not open the file.
        val sql = db.openHelper.writableDatabase
        assertEquals(4, sql.version)
        // Each table holds a single row, so the cross join yields exactly one row. places and
        // volume are not in the version-1 tables, so they read back whatever defaults the
        // migrations gave them.
        sql.query("SELECT f.latitude, f.places, a.fingerprint, a.volume, m.identity_hash FROM fact f, album_item a, room_master_table m").use {
            it.moveToFirst()
            assertEquals(listOf(52.23, 0, "a.jpg|10|20", "", "256717de0f3ba5accdd0a1e212d0d008"),
                listOf(it.getDouble(0), it.getInt(1), it.getString(2), it.getString(3), it.getString(4)))
        }
        db.close()
    }
}
