package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * The gallery database's automatic migrations, one schema step each; kind picks the step.
 * 1 -> 2 adds fact.places (point count of the places data a fact was resolved against, 0 = none),
 * 2 -> 3 adds album_item.volume (rows from before keep '' until reconciled),
 * 3 -> 4 adds the index on album_item.mediaId.
 */
public final class DatabaseMigration extends Migration {
    public final byte kind;

    public DatabaseMigration(int startVersion, int endVersion, byte kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                SQLite.execSQL(connection, "ALTER TABLE `fact` ADD COLUMN `places` INTEGER NOT NULL DEFAULT 0");
                break;
            case 1:
                SQLite.execSQL(connection, "ALTER TABLE `album_item` ADD COLUMN `volume` TEXT NOT NULL DEFAULT ''");
                break;
            default:
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_album_item_mediaId` ON `album_item` (`mediaId`)");
                break;
        }
    }
}
