package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import sh.hnet.gallery.facts.GalleryDatabase_Impl

/** Creates and validates the tables of the gallery database (schema version 4). */
class GalleryDatabaseSchema : RoomOpenDelegate(4, "256717de0f3ba5accdd0a1e212d0d008", "256717de0f3ba5accdd0a1e212d0d008") {
    @JvmField
    var database: GalleryDatabase_Impl? = null

    /** Creates all tables, the index and the master table holding the identity hash. */
    override fun createAllTables(connection: SQLiteConnection) {
        // Every statement uses IF NOT EXISTS, so running this against existing tables leaves
        // them and their rows unchanged.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fact` (`id` INTEGER NOT NULL, `generation` INTEGER NOT NULL, `parser` INTEGER NOT NULL, `located` INTEGER NOT NULL, `offsetMinutes` INTEGER, `latitude` REAL, `longitude` REAL, `motion` INTEGER NOT NULL, `motionLength` INTEGER, `gainmap` INTEGER NOT NULL, `settlement` INTEGER, `region` INTEGER, `country` INTEGER, `places` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `source` (`key` TEXT NOT NULL, `state` TEXT NOT NULL, `chosenByUser` INTEGER NOT NULL, `pinnedAt` INTEGER, `sort` TEXT, `lastSeenAt` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastAddedAt` INTEGER NOT NULL, `pinnedAt` INTEGER, `sort` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `album_item` (`albumId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, `volume` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`albumId`, `mediaId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_album_item_mediaId` ON `album_item` (`mediaId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42, so a rerun overwrites the stored
        // hash instead of failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '256717de0f3ba5accdd0a1e212d0d008')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `fact`")
        connection.execSQL("DROP TABLE IF EXISTS `source`")
        connection.execSQL("DROP TABLE IF EXISTS `album`")
        connection.execSQL("DROP TABLE IF EXISTS `album_item`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        database!!.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /** Compares each table with its expected schema and reports the first mismatch. */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val factColumns = LinkedHashMap<String, TableInfo.Column>()
        // The third argument mirrors NOT NULL, the fourth the 1-based position in the primary key
        // (0 when not part of it), and the fifth the declared default as SQL text.
        factColumns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        factColumns["generation"] = TableInfo.Column("generation", "INTEGER", true, 0, null, 1)
        factColumns["parser"] = TableInfo.Column("parser", "INTEGER", true, 0, null, 1)
        factColumns["located"] = TableInfo.Column("located", "INTEGER", true, 0, null, 1)
        factColumns["offsetMinutes"] = TableInfo.Column("offsetMinutes", "INTEGER", false, 0, null, 1)
        factColumns["latitude"] = TableInfo.Column("latitude", "REAL", false, 0, null, 1)
        factColumns["longitude"] = TableInfo.Column("longitude", "REAL", false, 0, null, 1)
        factColumns["motion"] = TableInfo.Column("motion", "INTEGER", true, 0, null, 1)
        factColumns["motionLength"] = TableInfo.Column("motionLength", "INTEGER", false, 0, null, 1)
        factColumns["gainmap"] = TableInfo.Column("gainmap", "INTEGER", true, 0, null, 1)
        factColumns["settlement"] = TableInfo.Column("settlement", "INTEGER", false, 0, null, 1)
        factColumns["region"] = TableInfo.Column("region", "INTEGER", false, 0, null, 1)
        factColumns["country"] = TableInfo.Column("country", "INTEGER", false, 0, null, 1)
        // The default "0" must match DEFAULT 0 in createAllTables, or the comparison reports a
        // mismatch.
        factColumns["places"] = TableInfo.Column("places", "INTEGER", true, 0, "0", 1)
        // The last set holds the expected indices; fact declares none.
        val factInfo = TableInfo("fact", factColumns, LinkedHashSet(), LinkedHashSet())
        val factFound = TableInfo.read(connection, "fact")
        // The check returns at the first mismatch, so later tables are not compared; the message
        // carries both the expected and the found schema.
        if (factInfo != factFound) {
            return ValidationResult(
                false,
                "fact(sh.hnet.gallery.facts.Fact).\n Expected:\n" + factInfo + "\n Found:\n" + factFound
            )
        }

        val sourceColumns = LinkedHashMap<String, TableInfo.Column>()
        sourceColumns["key"] = TableInfo.Column("key", "TEXT", true, 1, null, 1)
        sourceColumns["state"] = TableInfo.Column("state", "TEXT", true, 0, null, 1)
        sourceColumns["chosenByUser"] = TableInfo.Column("chosenByUser", "INTEGER", true, 0, null, 1)
        sourceColumns["pinnedAt"] = TableInfo.Column("pinnedAt", "INTEGER", false, 0, null, 1)
        sourceColumns["sort"] = TableInfo.Column("sort", "TEXT", false, 0, null, 1)
        sourceColumns["lastSeenAt"] = TableInfo.Column("lastSeenAt", "INTEGER", true, 0, null, 1)
        val sourceInfo = TableInfo("source", sourceColumns, LinkedHashSet(), LinkedHashSet())
        val sourceFound = TableInfo.read(connection, "source")
        if (sourceInfo != sourceFound) {
            return ValidationResult(
                false,
                "source(sh.hnet.gallery.facts.SourceRow).\n Expected:\n" + sourceInfo + "\n Found:\n" + sourceFound
            )
        }

        val albumColumns = LinkedHashMap<String, TableInfo.Column>()
        // AUTOINCREMENT from the create statement does not appear here; only the type, NOT NULL
        // and primary key position 1 are compared.
        albumColumns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        albumColumns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        albumColumns["createdAt"] = TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1)
        albumColumns["lastAddedAt"] = TableInfo.Column("lastAddedAt", "INTEGER", true, 0, null, 1)
        albumColumns["pinnedAt"] = TableInfo.Column("pinnedAt", "INTEGER", false, 0, null, 1)
        albumColumns["sort"] = TableInfo.Column("sort", "TEXT", false, 0, null, 1)
        val albumInfo = TableInfo("album", albumColumns, LinkedHashSet(), LinkedHashSet())
        val albumFound = TableInfo.read(connection, "album")
        if (albumInfo != albumFound) {
            return ValidationResult(
                false,
                "album(sh.hnet.gallery.facts.AlbumRow).\n Expected:\n" + albumInfo + "\n Found:\n" + albumFound
            )
        }

        val albumItemColumns = LinkedHashMap<String, TableInfo.Column>()
        albumItemColumns["albumId"] = TableInfo.Column("albumId", "INTEGER", true, 1, null, 1)
        // Position 2 follows the column order in PRIMARY KEY(`albumId`, `mediaId`).
        albumItemColumns["mediaId"] = TableInfo.Column("mediaId", "INTEGER", true, 2, null, 1)
        albumItemColumns["fingerprint"] = TableInfo.Column("fingerprint", "TEXT", true, 0, null, 1)
        albumItemColumns["addedAt"] = TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1)
        // The default is kept as SQL text, quotes included, to match DEFAULT '' in
        // createAllTables.
        albumItemColumns["volume"] = TableInfo.Column("volume", "TEXT", true, 0, "''", 1)
        val albumItemIndices = LinkedHashSet<TableInfo.Index>()
        // Non-unique, on mediaId alone, ascending, matching index_album_item_mediaId in
        // createAllTables.
        albumItemIndices.add(
            TableInfo.Index(
                "index_album_item_mediaId",
                false,
                listOf("mediaId"),
                listOf("ASC")
            )
        )
        val albumItemInfo = TableInfo("album_item", albumItemColumns, LinkedHashSet(), albumItemIndices)
        val albumItemFound = TableInfo.read(connection, "album_item")
        if (albumItemInfo != albumItemFound) {
            return ValidationResult(
                false,
                "album_item(sh.hnet.gallery.facts.AlbumItemRow).\n Expected:\n" + albumItemInfo + "\n Found:\n" + albumItemFound
            )
        }
        // A null message with true means all four tables matched.
        return ValidationResult(true, null)
    }
}
