/*
 * Turns rows of a media cursor into MediaItem values. The constructor resolves every column index
 * once, and toMediaItem then reads one row through those indices. Each cursor it is given must
 * therefore have the same column layout and be positioned on a row.
 */
package unnamed;

import android.database.Cursor;
import kotlin.jvm.internal.Intrinsics;

public final class MediaColumns {
    public final int bucketIdColumn;
    public final int dateAddedColumn;
    public final int dateExpiresColumn;
    public final int dateModifiedColumn;
    public final int dateTakenColumn;
    public final int displayNameColumn;
    public final int durationColumn;
    public final int generationModifiedColumn;
    public final int heightColumn;
    public final int idColumn;
    public final int isFavoriteColumn;
    public final int isTrashedColumn;
    public final int mediaTypeColumn;
    public final int mimeTypeColumn;
    public final int ownerPackageNameColumn;
    public final int relativePathColumn;
    public final int sizeColumn;
    public final int volumeNameColumn;
    public final int widthColumn;

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
     * cursor's projection must include all nineteen names or construction fails.
     */
    public MediaColumns(Cursor cursor) {
        idColumn = cursor.getColumnIndexOrThrow("_id");
        mediaTypeColumn = cursor.getColumnIndexOrThrow("media_type");
        mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type");
        dateTakenColumn = cursor.getColumnIndexOrThrow("datetaken");
        dateAddedColumn = cursor.getColumnIndexOrThrow("date_added");
        dateModifiedColumn = cursor.getColumnIndexOrThrow("date_modified");
        displayNameColumn = cursor.getColumnIndexOrThrow("_display_name");
        bucketIdColumn = cursor.getColumnIndexOrThrow("bucket_id");
        relativePathColumn = cursor.getColumnIndexOrThrow("relative_path");
        volumeNameColumn = cursor.getColumnIndexOrThrow("volume_name");
        sizeColumn = cursor.getColumnIndexOrThrow("_size");
        widthColumn = cursor.getColumnIndexOrThrow("width");
        heightColumn = cursor.getColumnIndexOrThrow("height");
        durationColumn = cursor.getColumnIndexOrThrow("duration");
        isFavoriteColumn = cursor.getColumnIndexOrThrow("is_favorite");
        isTrashedColumn = cursor.getColumnIndexOrThrow("is_trashed");
        dateExpiresColumn = cursor.getColumnIndexOrThrow("date_expires");
        ownerPackageNameColumn = cursor.getColumnIndexOrThrow("owner_package_name");
        generationModifiedColumn = cursor.getColumnIndexOrThrow("generation_modified");
    }

    /**
     * Null capture, modified and expiry times and a null duration become 0, and null strings
     * become empty text. Expiry and the added time are multiplied by 1000, turning seconds into
     * milliseconds.
     */
    public final MediaItem toMediaItem(Cursor cursor, String packageName) {
        long dateTaken = !cursor.isNull(this.dateTakenColumn) ? cursor.getLong(this.dateTakenColumn) : 0L;
        long dateModified = !cursor.isNull(this.dateModifiedColumn) ? cursor.getLong(this.dateModifiedColumn) : 0L;
        long id = cursor.getLong(this.idColumn);
        // Media type 3 is the only value that sets isVideo.
        boolean isVideo = cursor.getInt(this.mediaTypeColumn) == 3;
        String mimeType = cursor.getString(this.mimeTypeColumn);
        if (mimeType == null) {
            mimeType = "";
        }
        // Without a capture time in ms, fall back to the modified or added time in seconds
        if (dateTaken <= 0) {
            // Example: with no capture time and a modified time of 1,000 seconds the result is
            // 1,000,000 ms; when the modified time is also 0, the added time is used.
            dateTaken = dateModified > 0 ? 1000 * dateModified : 1000 * cursor.getLong(this.dateAddedColumn);
        }
        String displayNameValue = cursor.getString(this.displayNameColumn);
        String displayName = displayNameValue == null ? "" : displayNameValue;
        long bucketId = cursor.getLong(this.bucketIdColumn);
        String relativePathValue = cursor.getString(this.relativePathColumn);
        String relativePath = relativePathValue == null ? "" : relativePathValue;
        String volumeNameValue = cursor.getString(this.volumeNameColumn);
        String volumeName = volumeNameValue == null ? "" : volumeNameValue;
        long size = cursor.getLong(this.sizeColumn);
        int width = cursor.getInt(this.widthColumn);
        int height = cursor.getInt(this.heightColumn);
        long duration = !cursor.isNull(this.durationColumn) ? cursor.getLong(this.durationColumn) : 0L;
        // Owner match is true only when the row's owner text equals packageName; areEqual compares
        // without failing on a null owner.
        return new MediaItem(id, isVideo, mimeType, dateTaken, displayName, bucketId, relativePath, volumeName, size, width, height, duration, cursor.getInt(this.isFavoriteColumn) != 0, cursor.getInt(this.isTrashedColumn) != 0, !cursor.isNull(this.dateExpiresColumn) ? cursor.getLong(this.dateExpiresColumn) * 1000 : 0L, Intrinsics.areEqual(cursor.getString(this.ownerPackageNameColumn), packageName), cursor.getLong(this.generationModifiedColumn), cursor.getLong(this.dateAddedColumn) * 1000);
    }
}
