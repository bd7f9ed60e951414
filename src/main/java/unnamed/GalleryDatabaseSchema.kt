/*
 * Room calls these hooks to build, drop and check a schema of four tables: fact, source, album and
 * album_item. The version and identity hash given to the superclass must match the hash that
 * createAllTables writes into room_master_table, because Room compares that stored row on open.
 * database must be assigned before onOpen runs, since onOpen dereferences it to start invalidation
 * tracking. onValidateSchema rebuilds each table's expected TableInfo by hand and compares it with
 * what TableInfo.read finds in the live file. Any change to the DDL strings therefore needs the
 * same change in the expected columns and indices.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import sh.hnet.gallery.facts.GalleryDatabase_Impl
import java.util.Collections

/** Creates and validates the tables of the gallery database. */
class GalleryDatabaseSchema : RoomOpenDelegate(4, "254165a3cec4bdcd8c8e682da47066f7", "254165a3cec4bdcd8c8e682da47066f7") {
    /**
     * Must be set before Room opens the connection, since onOpen uses it with !!.
     */
    @JvmField
    var database: GalleryDatabase_Impl? = null

    /** Creates all tables, the index and the master table holding the identity hash. */
    override fun createAllTables(connection: SQLiteConnection) {
        // id is the only key column and has no AUTOINCREMENT, so callers supply ids; places
        // defaults to 0 when an insert omits it.
        ConnectionSql.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `fact` (`id` INTEGER NOT NULL, `generation` INTEGER NOT NULL, `parser` INTEGER NOT NULL, `located` INTEGER NOT NULL, `offsetMinutes` INTEGER, `latitude` REAL, `longitude` REAL, `motion` INTEGER NOT NULL, `motionLength` INTEGER, `gainmap` INTEGER NOT NULL, `settlement` INTEGER, `region` INTEGER, `country` INTEGER, `places` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))"
        )
        // Rows are keyed by the text column key, so inserting an existing key conflicts instead of
        // adding a second row.
        ConnectionSql.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `source` (`key` TEXT NOT NULL, `state` TEXT NOT NULL, `chosenByUser` INTEGER NOT NULL, `pinnedAt` INTEGER, `sort` TEXT, `lastSeenAt` INTEGER NOT NULL, PRIMARY KEY(`key`))"
        )
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after an album is deleted.
        ConnectionSql.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastAddedAt` INTEGER NOT NULL, `pinnedAt` INTEGER, `sort` TEXT)"
        )
        // The composite key allows a mediaId once per album but the same media in many albums;
        // volume has a default so inserts may leave it out.
        ConnectionSql.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `album_item` (`albumId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, `volume` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`albumId`, `mediaId`))"
        )
        // The primary key leads with albumId, so lookups by mediaId alone need this separate
        // index.
        ConnectionSql.execSql(
            connection,
            "CREATE INDEX IF NOT EXISTS `index_album_item_mediaId` ON `album_item` (`mediaId`)"
        )
        ConnectionSql.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // OR REPLACE keeps a single row at id 42 even if this runs twice; the hash must equal the
        // one passed to the superclass.
        ConnectionSql.execSql(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '254165a3cec4bdcd8c8e682da47066f7')"
        )
    }

    /**
     * Dropping album_item also removes its index, while room_master_table is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `fact`")
        connection.execSQL("DROP TABLE IF EXISTS `source`")
        connection.execSQL("DROP TABLE IF EXISTS `album`")
        connection.execSQL("DROP TABLE IF EXISTS `album_item`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Runs on each open so that writes to these tables notify observers through the database's
        // tracker.
        database!!.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before migration steps run, so the steps can alter tables
        // without those triggers firing.
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /** Compares each table with its expected schema and reports the first mismatch. */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments are name, type, notNull, primary key position, default and origin;
        // position 1 marks the first key column and 0 a column outside the key.
        val factColumns = LinkedHashMap<String, Column>()
        factColumns["id"] = Column("id", "INTEGER", true, 1, null, 1)
        factColumns["generation"] = Column("generation", "INTEGER", true, 0, null, 1)
        factColumns["parser"] = Column("parser", "INTEGER", true, 0, null, 1)
        factColumns["located"] = Column("located", "INTEGER", true, 0, null, 1)
        factColumns["offsetMinutes"] = Column("offsetMinutes", "INTEGER", false, 0, null, 1)
        factColumns["latitude"] = Column("latitude", "REAL", false, 0, null, 1)
        factColumns["longitude"] = Column("longitude", "REAL", false, 0, null, 1)
        factColumns["motion"] = Column("motion", "INTEGER", true, 0, null, 1)
        factColumns["motionLength"] = Column("motionLength", "INTEGER", false, 0, null, 1)
        factColumns["gainmap"] = Column("gainmap", "INTEGER", true, 0, null, 1)
        factColumns["settlement"] = Column("settlement", "INTEGER", false, 0, null, 1)
        factColumns["region"] = Column("region", "INTEGER", false, 0, null, 1)
        factColumns["country"] = Column("country", "INTEGER", false, 0, null, 1)
        // The default is compared as SQL text, so "0" must match the DEFAULT 0 in the DDL.
        factColumns["places"] = Column("places", "INTEGER", true, 0, "0", 1)
        // Empty foreign key and index sets mean the check fails if the live table has any of
        // either.
        val factInfo = TableInfo("fact", factColumns, LinkedHashSet(), LinkedHashSet())
        val factFound = TableInfo.read(connection, "fact")
        // The check stops at the first mismatch, so later tables are reported only once earlier
        // ones pass.
        if (factInfo != factFound) {
            return SchemaCheckResult(
                "fact(sh.hnet.gallery.facts.Fact).\n Expected:\n" + factInfo + "\n Found:\n" + factFound,
                false
            )
        }

        val sourceColumns = LinkedHashMap<String, Column>()
        sourceColumns["key"] = Column("key", "TEXT", true, 1, null, 1)
        sourceColumns["state"] = Column("state", "TEXT", true, 0, null, 1)
        sourceColumns["chosenByUser"] = Column("chosenByUser", "INTEGER", true, 0, null, 1)
        sourceColumns["pinnedAt"] = Column("pinnedAt", "INTEGER", false, 0, null, 1)
        sourceColumns["sort"] = Column("sort", "TEXT", false, 0, null, 1)
        sourceColumns["lastSeenAt"] = Column("lastSeenAt", "INTEGER", true, 0, null, 1)
        val sourceInfo = TableInfo("source", sourceColumns, LinkedHashSet(), LinkedHashSet())
        val sourceFound = TableInfo.read(connection, "source")
        if (sourceInfo != sourceFound) {
            return SchemaCheckResult(
                "source(sh.hnet.gallery.facts.SourceRow).\n Expected:\n" + sourceInfo + "\n Found:\n" + sourceFound,
                false
            )
        }

        val albumColumns = LinkedHashMap<String, Column>()
        albumColumns["id"] = Column("id", "INTEGER", true, 1, null, 1)
        albumColumns["name"] = Column("name", "TEXT", true, 0, null, 1)
        albumColumns["createdAt"] = Column("createdAt", "INTEGER", true, 0, null, 1)
        albumColumns["lastAddedAt"] = Column("lastAddedAt", "INTEGER", true, 0, null, 1)
        albumColumns["pinnedAt"] = Column("pinnedAt", "INTEGER", false, 0, null, 1)
        albumColumns["sort"] = Column("sort", "TEXT", false, 0, null, 1)
        val albumInfo = TableInfo("album", albumColumns, LinkedHashSet(), LinkedHashSet())
        val albumFound = TableInfo.read(connection, "album")
        if (albumInfo != albumFound) {
            return SchemaCheckResult(
                "album(sh.hnet.gallery.facts.AlbumRow).\n Expected:\n" + albumInfo + "\n Found:\n" + albumFound,
                false
            )
        }

        val albumItemColumns = LinkedHashMap<String, Column>()
        // albumId is position 1 and mediaId position 2, matching the order in PRIMARY KEY(albumId,
        // mediaId); swapping them would fail validation.
        albumItemColumns["albumId"] = Column("albumId", "INTEGER", true, 1, null, 1)
        albumItemColumns["mediaId"] = Column("mediaId", "INTEGER", true, 2, null, 1)
        albumItemColumns["fingerprint"] = Column("fingerprint", "TEXT", true, 0, null, 1)
        albumItemColumns["addedAt"] = Column("addedAt", "INTEGER", true, 0, null, 1)
        // The default is written as the SQL literal '' to match the DDL text.
        albumItemColumns["volume"] = Column("volume", "TEXT", true, 0, "''", 1)
        val albumItemIndices = LinkedHashSet<Index>()
        // Non-unique, ascending on mediaId, the same as the CREATE INDEX statement.
        albumItemIndices.add(
            Index(
                "index_album_item_mediaId",
                false,
                Collections.singletonList("mediaId"),
                Collections.singletonList("ASC")
            )
        )
        val albumItemInfo = TableInfo("album_item", albumItemColumns, LinkedHashSet(), albumItemIndices)
        val albumItemFound = TableInfo.read(connection, "album_item")
        if (albumItemInfo != albumItemFound) {
            return SchemaCheckResult(
                "album_item(sh.hnet.gallery.facts.AlbumItemRow).\n Expected:\n" + albumItemInfo + "\n Found:\n" + albumItemFound,
                false
            )
        }
        // Reached only when all four tables equal their expected shapes.
        return ValidationResult(true, null)
    }
}
