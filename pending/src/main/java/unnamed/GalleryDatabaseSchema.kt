package unnamed

import sh.hnet.gallery.facts.GalleryDatabase_Impl

/** Creates and validates the tables of the gallery database. */
class GalleryDatabaseSchema {
    @JvmField
    var database: GalleryDatabase_Impl? = null

    companion object {
        /** Creates all tables, the index and the master table holding the identity hash. */
        @JvmStatic
        fun createAllTables(connection: DatabaseConnection) {
            // Every statement uses IF NOT EXISTS, so running this against existing tables leaves
            // them and their rows unchanged.
            MutableStateFactory.execSql(
                connection,
                "CREATE TABLE IF NOT EXISTS `fact` (`id` INTEGER NOT NULL, `generation` INTEGER NOT NULL, `parser` INTEGER NOT NULL, `located` INTEGER NOT NULL, `offsetMinutes` INTEGER, `latitude` REAL, `longitude` REAL, `motion` INTEGER NOT NULL, `motionLength` INTEGER, `gainmap` INTEGER NOT NULL, `settlement` INTEGER, `region` INTEGER, `country` INTEGER, `places` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))"
            )
            MutableStateFactory.execSql(
                connection,
                "CREATE TABLE IF NOT EXISTS `source` (`key` TEXT NOT NULL, `state` TEXT NOT NULL, `chosenByUser` INTEGER NOT NULL, `pinnedAt` INTEGER, `sort` TEXT, `lastSeenAt` INTEGER NOT NULL, PRIMARY KEY(`key`))"
            )
            MutableStateFactory.execSql(
                connection,
                "CREATE TABLE IF NOT EXISTS `album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastAddedAt` INTEGER NOT NULL, `pinnedAt` INTEGER, `sort` TEXT)"
            )
            MutableStateFactory.execSql(
                connection,
                "CREATE TABLE IF NOT EXISTS `album_item` (`albumId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, `volume` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`albumId`, `mediaId`))"
            )
            MutableStateFactory.execSql(
                connection,
                "CREATE INDEX IF NOT EXISTS `index_album_item_mediaId` ON `album_item` (`mediaId`)"
            )
            MutableStateFactory.execSql(
                connection,
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
            )
            // INSERT OR REPLACE keeps a single row with id 42, so a rerun overwrites the stored
            // hash instead of failing on the primary key.
            MutableStateFactory.execSql(
                connection,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '256717de0f3ba5accdd0a1e212d0d008')"
            )
        }
    }

    /** Compares each table with its expected schema and reports the first mismatch. */
    suspend fun validateTables(connection: DatabaseConnection): SchemaCheckResult {
        val factColumns = LinkedHashMap<String, ColumnSchema>()
        // The third argument mirrors NOT NULL, the fourth the 1-based position in the primary key
        // (0 when not part of it), and the fifth the declared default as SQL text.
        factColumns["id"] = ColumnSchema("id", "INTEGER", true, 1, null, 1)
        factColumns["generation"] = ColumnSchema("generation", "INTEGER", true, 0, null, 1)
        factColumns["parser"] = ColumnSchema("parser", "INTEGER", true, 0, null, 1)
        factColumns["located"] = ColumnSchema("located", "INTEGER", true, 0, null, 1)
        factColumns["offsetMinutes"] = ColumnSchema("offsetMinutes", "INTEGER", false, 0, null, 1)
        factColumns["latitude"] = ColumnSchema("latitude", "REAL", false, 0, null, 1)
        factColumns["longitude"] = ColumnSchema("longitude", "REAL", false, 0, null, 1)
        factColumns["motion"] = ColumnSchema("motion", "INTEGER", true, 0, null, 1)
        factColumns["motionLength"] = ColumnSchema("motionLength", "INTEGER", false, 0, null, 1)
        factColumns["gainmap"] = ColumnSchema("gainmap", "INTEGER", true, 0, null, 1)
        factColumns["settlement"] = ColumnSchema("settlement", "INTEGER", false, 0, null, 1)
        factColumns["region"] = ColumnSchema("region", "INTEGER", false, 0, null, 1)
        factColumns["country"] = ColumnSchema("country", "INTEGER", false, 0, null, 1)
        // The default "0" must match DEFAULT 0 in createAllTables, or the comparison reports a
        // mismatch.
        factColumns["places"] = ColumnSchema("places", "INTEGER", true, 0, "0", 1)
        // The last set holds the expected indices; fact declares none.
        val factInfo = TableSchema("fact", factColumns, LinkedHashSet(), LinkedHashSet())
        val factFound = TableReader.read(connection, "fact")
        // The check returns at the first mismatch, so later tables are not compared; the message
        // carries both the expected and the found schema.
        if (factInfo != factFound) {
            return SchemaCheckResult(
                "fact(sh.hnet.gallery.facts.Fact).\n Expected:\n" + factInfo + "\n Found:\n" + factFound,
                false
            )
        }

        val sourceColumns = LinkedHashMap<String, ColumnSchema>()
        sourceColumns["key"] = ColumnSchema("key", "TEXT", true, 1, null, 1)
        sourceColumns["state"] = ColumnSchema("state", "TEXT", true, 0, null, 1)
        sourceColumns["chosenByUser"] = ColumnSchema("chosenByUser", "INTEGER", true, 0, null, 1)
        sourceColumns["pinnedAt"] = ColumnSchema("pinnedAt", "INTEGER", false, 0, null, 1)
        sourceColumns["sort"] = ColumnSchema("sort", "TEXT", false, 0, null, 1)
        sourceColumns["lastSeenAt"] = ColumnSchema("lastSeenAt", "INTEGER", true, 0, null, 1)
        val sourceInfo = TableSchema("source", sourceColumns, LinkedHashSet(), LinkedHashSet())
        val sourceFound = TableReader.read(connection, "source")
        if (sourceInfo != sourceFound) {
            return SchemaCheckResult(
                "source(sh.hnet.gallery.facts.SourceRow).\n Expected:\n" + sourceInfo + "\n Found:\n" + sourceFound,
                false
            )
        }

        val albumColumns = LinkedHashMap<String, ColumnSchema>()
        // AUTOINCREMENT from the create statement does not appear here; only the type, NOT NULL
        // and primary key position 1 are compared.
        albumColumns["id"] = ColumnSchema("id", "INTEGER", true, 1, null, 1)
        albumColumns["name"] = ColumnSchema("name", "TEXT", true, 0, null, 1)
        albumColumns["createdAt"] = ColumnSchema("createdAt", "INTEGER", true, 0, null, 1)
        albumColumns["lastAddedAt"] = ColumnSchema("lastAddedAt", "INTEGER", true, 0, null, 1)
        albumColumns["pinnedAt"] = ColumnSchema("pinnedAt", "INTEGER", false, 0, null, 1)
        albumColumns["sort"] = ColumnSchema("sort", "TEXT", false, 0, null, 1)
        val albumInfo = TableSchema("album", albumColumns, LinkedHashSet(), LinkedHashSet())
        val albumFound = TableReader.read(connection, "album")
        if (albumInfo != albumFound) {
            return SchemaCheckResult(
                "album(sh.hnet.gallery.facts.AlbumRow).\n Expected:\n" + albumInfo + "\n Found:\n" + albumFound,
                false
            )
        }

        val albumItemColumns = LinkedHashMap<String, ColumnSchema>()
        albumItemColumns["albumId"] = ColumnSchema("albumId", "INTEGER", true, 1, null, 1)
        // Position 2 follows the column order in PRIMARY KEY(`albumId`, `mediaId`).
        albumItemColumns["mediaId"] = ColumnSchema("mediaId", "INTEGER", true, 2, null, 1)
        albumItemColumns["fingerprint"] = ColumnSchema("fingerprint", "TEXT", true, 0, null, 1)
        albumItemColumns["addedAt"] = ColumnSchema("addedAt", "INTEGER", true, 0, null, 1)
        // The default is kept as SQL text, quotes included, to match DEFAULT '' in
        // createAllTables.
        albumItemColumns["volume"] = ColumnSchema("volume", "TEXT", true, 0, "''", 1)
        val albumItemIndices = LinkedHashSet<IndexSchema>()
        // Non-unique, on mediaId alone, ascending, matching index_album_item_mediaId in
        // createAllTables.
        albumItemIndices.add(
            IndexSchema(
                "index_album_item_mediaId",
                false,
                ListHelpers.singleItem("mediaId"),
                ListHelpers.singleItem("ASC")
            )
        )
        val albumItemInfo = TableSchema("album_item", albumItemColumns, LinkedHashSet(), albumItemIndices)
        val albumItemFound = TableReader.read(connection, "album_item")
        if (albumItemInfo != albumItemFound) {
            return SchemaCheckResult(
                "album_item(sh.hnet.gallery.facts.AlbumItemRow).\n Expected:\n" + albumItemInfo + "\n Found:\n" + albumItemFound,
                false
            )
        }
        // A null message with true means all four tables matched.
        return SchemaCheckResult(null, true)
    }
}
