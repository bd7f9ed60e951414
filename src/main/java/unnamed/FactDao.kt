/*
 * Writes and reads rows of the `fact` table for ItemConfig. The upsert adapter pairs an INSERT
 * with an UPDATE keyed by id, and both bind the same fourteen columns through one helper.
 * readFacts maps a stepped SELECT back into ItemConfig values, and it finds each column by name,
 * so the statement's column order does not matter. Nullable fields go in as SQL NULL and come back
 * as null.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteStatement
import sh.hnet.gallery.facts.GalleryDatabase

/** DAO of the `fact` table. */
class FactDao(@JvmField val database: GalleryDatabase) {
    /**
     * Room's upsert adapter tries the insert first and uses the update when the insert fails on a
     * unique-key conflict, so an existing id is overwritten instead of duplicated.
     */
    @JvmField
    val factAdapter: EntityUpsertAdapter<ItemConfig> = EntityUpsertAdapter(
        object : EntityInsertAdapter<ItemConfig>() {
            override fun createQuery(): String =
                "INSERT INTO `fact` (`id`,`generation`,`parser`,`located`,`offsetMinutes`,`latitude`,`longitude`,`motion`,`motionLength`,`gainmap`,`settlement`,`region`,`country`,`places`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: ItemConfig) {
                bindFact(statement, entity)
            }
        },
        object : EntityDeleteOrUpdateAdapter<ItemConfig>() {
            override fun createQuery(): String =
                "UPDATE `fact` SET `id` = ?,`generation` = ?,`parser` = ?,`located` = ?,`offsetMinutes` = ?,`latitude` = ?,`longitude` = ?,`motion` = ?,`motionLength` = ?,`gainmap` = ?,`settlement` = ?,`region` = ?,`country` = ?,`places` = ? WHERE `id` = ?"

            // The UPDATE repeats id in its SET list, so the fourteen shared bindings fill
            // positions 1 to 14 and the WHERE id goes last, at 15.
            override fun bind(statement: SQLiteStatement, entity: ItemConfig) {
                bindFact(statement, entity)
                statement.bindLong(15, entity.id)
            }
        },
    )

    companion object {
        // Positions 1 to 14 must follow the column order of both queries; if they drift out of
        // step, values land in the wrong columns.
        private fun bindFact(statement: SQLiteStatement, entity: ItemConfig) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.generation)
            // Int fields are widened to Long because integers bind through bindLong, and booleans
            // bind as 1 or 0.
            statement.bindLong(3, entity.parser.toLong())
            statement.bindBoolean(4, entity.located)
            // A missing value binds SQL NULL; for example, an item with no offset stores NULL at
            // position 5, and readFacts turns it back into null.
            entity.offsetMinutes?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
            entity.latitude?.let { statement.bindDouble(6, it) } ?: statement.bindNull(6)
            entity.longitude?.let { statement.bindDouble(7, it) } ?: statement.bindNull(7)
            statement.bindBoolean(8, entity.motion)
            entity.motionLength?.let { statement.bindLong(9, it) } ?: statement.bindNull(9)
            statement.bindBoolean(10, entity.gainmap)
            entity.settlement?.let { statement.bindLong(11, it.toLong()) } ?: statement.bindNull(11)
            entity.region?.let { statement.bindLong(12, it.toLong()) } ?: statement.bindNull(12)
            entity.country?.let { statement.bindLong(13, it.toLong()) } ?: statement.bindNull(13)
            statement.bindLong(14, entity.places.toLong())
        }

        /** Reads every row of a `SELECT * FROM fact ...` statement, columns looked up by name. */
        @JvmStatic
        fun readFacts(statement: SQLiteStatement): List<ItemConfig> {
            // Each index is looked up once, before stepping; a column the statement lacks gives
            // -1.
            val names = statement.getColumnNames()
            fun column(name: String) = names.indexOf(name)
            val id = column("id")
            val generation = column("generation")
            val parser = column("parser")
            val located = column("located")
            val offsetMinutes = column("offsetMinutes")
            val latitude = column("latitude")
            val longitude = column("longitude")
            val motion = column("motion")
            val motionLength = column("motionLength")
            val gainmap = column("gainmap")
            val settlement = column("settlement")
            val region = column("region")
            val country = column("country")
            val places = column("places")
            val rows = ArrayList<ItemConfig>()
            // Each step moves to the next row until none is left, so a query with no rows returns
            // an empty list.
            while (statement.step()) {
                // A nullable column is checked with isNull before it is read, so NULL stays null
                // instead of being read as 0 or 0.0.
                rows += ItemConfig(
                    statement.getLong(id),
                    statement.getLong(generation),
                    statement.getInt(parser),
                    statement.getBoolean(located),
                    if (statement.isNull(offsetMinutes)) null else statement.getInt(offsetMinutes),
                    if (statement.isNull(latitude)) null else statement.getDouble(latitude),
                    if (statement.isNull(longitude)) null else statement.getDouble(longitude),
                    statement.getBoolean(motion),
                    if (statement.isNull(motionLength)) null else statement.getLong(motionLength),
                    statement.getBoolean(gainmap),
                    if (statement.isNull(settlement)) null else statement.getInt(settlement),
                    if (statement.isNull(region)) null else statement.getInt(region),
                    if (statement.isNull(country)) null else statement.getInt(country),
                    statement.getInt(places),
                )
            }
            return rows
        }
    }
}
