/*
 * Reads one whole table through a database connection, chosen by kind. It prepares a SELECT *,
 * hands the statement to a row reader, and closes the statement in a finally block, so the
 * statement is released even when reading throws.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

/**
 * The read behind an observed table (ServiceFactory cases 5 and 7): each run reads the whole
 * table again. Kind 2 reads album rows, 3 album_item rows, 13 source rows.
 */
public final class QueryBlock implements Function1<SQLiteConnection, Object> {
    public final int arity;
    public final byte kind;

    /**
     * completion is accepted but never stored.
     */
    public QueryBlock(int arity, Object completion, byte kind) {
        this.arity = arity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Any kind other than 2 or 3 falls to the default and reads source rows, so kind 13 is
        // never checked for.
        switch (this.kind) {
            case 2: {
                SQLiteStatement statement = connection.prepare("SELECT * FROM album");
                try {
                    return GalleryDao.readAlbums(statement);
                } finally {
                    statement.close();
                }
            }
            case 3: {
                SQLiteStatement statement = connection.prepare("SELECT * FROM album_item");
                try {
                    return GalleryDao.readAlbumItems(statement);
                } finally {
                    statement.close();
                }
            }
            default: {
                SQLiteStatement statement = connection.prepare("SELECT * FROM source");
                try {
                    return GalleryRepository.readRows(statement);
                } finally {
                    statement.close();
                }
            }
        }
    }
}
