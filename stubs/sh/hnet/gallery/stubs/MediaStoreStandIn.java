// Stand-in for the device's MediaStore provider (authority "media") over real files in a folder, for Robolectric.
package sh.hnet.gallery.stubs;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * The MediaStore media provider, played over the image and video files below one folder: the folder is the
 * primary external volume ("external" and "external_primary" both name it), each file a row of an SQLite table
 * holding the columns the app reads. Queries take the Bundle arguments (selection, sort, limit, match trashed and
 * pending); inserts create the file, files written through openFile are rescanned when closed, and every change
 * raises the generation.
 * Consent requests (write, trash, favourite, delete) answer a PendingIntent for the activity action {@link #CONSENT};
 * the user's "allow" is {@link #grant(Intent)}, which a test calls with the intent the app started.
 */
public final class MediaStoreStandIn extends ContentProvider {
    public static final String CONSENT = "sh.hnet.gallery.stubs.MEDIA_CONSENT";
    private static final long DAY_S = 24 * 60 * 60;

    private File folder;
    private SQLiteDatabase db;
    private final String version = "standin-" + UUID.randomUUID().toString().substring(0, 8);
    private long generation;
    private int requests;
    private final Set<Long> written = new HashSet<>();

    /** Registers the provider for "media" over this folder and adds the folder as the primary storage volume. */
    public static MediaStoreStandIn install(File folder) {
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        media.open(folder.getAbsoluteFile());
        StorageManager storage = media.getContext().getSystemService(StorageManager.class);
        Shadows.shadowOf(storage).addStorageVolume(new StorageVolume("emulated;0", media.folder, media.folder,
            "Internal shared storage", true, false, true, false, false, 0, Process.myUserHandle(), null, null,
            Environment.MEDIA_MOUNTED));
        return media;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private void open(File dir) {
        folder = dir;
        folder.mkdirs();
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
            + " mime_type TEXT, media_type INTEGER, relative_path TEXT, volume_name TEXT, bucket_id INTEGER,"
            + " bucket_display_name TEXT, _size INTEGER, width INTEGER, height INTEGER, orientation INTEGER,"
            + " duration INTEGER, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, date_expires INTEGER,"
            + " is_favorite INTEGER DEFAULT 0, is_trashed INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0,"
            + " owner_package_name TEXT, generation_added INTEGER, generation_modified INTEGER)");
        try (Stream<Path> walk = Files.walk(folder.toPath())) {
            for (Path path : (Iterable<Path>) walk.sorted()::iterator) {
                File file = path.toFile();
                String mime = mimeOf(file.getName());
                if (file.isFile() && mime != null && !folder.toPath().relativize(path).toString().matches("(.*/)?\\..*")) {
                    ContentValues row = place(file, mime);
                    row.put("date_added", System.currentTimeMillis() / 1000);
                    row.put("generation_added", ++generation);
                    row.put("generation_modified", generation);
                    rescan(db.insertOrThrow("files", null, row));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, Bundle args, android.os.CancellationSignal signal) {
        flush();
        Bundle a = args != null ? args : Bundle.EMPTY;
        List<String> params = new ArrayList<>();
        String where = where(uri, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), a, params);
        String sort = a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        // Only the limit is read from the query Bundle in this stub: an offset (QUERY_ARG_OFFSET)
        // and QUERY_ARG_MATCH_FAVORITE are ignored, while the platform's provider applies both.
        String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM files WHERE " + where
            + (sort != null ? " ORDER BY " + sort : "")
            + (a.containsKey(ContentResolver.QUERY_ARG_LIMIT) ? " LIMIT " + a.getInt(ContentResolver.QUERY_ARG_LIMIT) : "");
        Cursor cursor = db.rawQuery(sql, params.toArray(new String[0]));
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
    }

    @Override
    public synchronized String getType(Uri uri) {
        String id = uri.getLastPathSegment();
        // Only a numeric item URI gets a type in this stub; a collection URI gives null, whereas
        // the platform's provider answers a directory type for collections such as images or
        // video.
        return id != null && id.matches("\\d+") ? string("SELECT mime_type FROM files WHERE _id = ?", id) : null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        flush();
        String collection = collection(uri);
        String name = values.getAsString("_display_name") != null ? values.getAsString("_display_name") : "file";
        String mime = values.getAsString("mime_type") != null ? values.getAsString("mime_type") : mimeOf(name);
        mime = mime != null ? mime : "application/octet-stream";
        String relative = values.getAsString("relative_path");
        if (relative == null) {
            relative = collection.equals("downloads") ? "Download/"
                : mime.startsWith("image/") ? "Pictures/" : mime.startsWith("video/") ? "Movies/" : "Download/";
        }
        // The relative path is taken as given, with no check against the collection, unlike the
        // platform's provider, which rejects an image or video placed outside the top-level
        // folders allowed for it.
        File dir = new File(folder, relative);
        dir.mkdirs();
        // A pending item is created under its plain display name here, unlike the platform, which
        // names a pending file with a hidden ".pending-" prefix until it is published.
        File file = unique(dir, name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ContentValues row = new ContentValues(values);
        row.putAll(place(file, mime));
        long now = System.currentTimeMillis() / 1000;
        row.put("date_added", now);
        row.put("date_modified", now);
        row.put("_size", 0);
        row.put("owner_package_name", getContext().getPackageName());
        row.put("generation_added", ++generation);
        row.put("generation_modified", generation);
        if (Integer.valueOf(1).equals(values.getAsInteger("is_pending"))) {
            row.put("date_expires", now + 7 * DAY_S);
        }
        return ContentUris.withAppendedId(uri, db.insertOrThrow("files", null, row));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        flush();
        List<String> params = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, Bundle.EMPTY, params);
        int count = 0;
        try (Cursor rows = db.rawQuery("SELECT _id, _data FROM files WHERE " + where, params.toArray(new String[0]))) {
            while (rows.moveToNext()) {
                long id = rows.getLong(0);
                File file = new File(rows.getString(1));
                ContentValues row = new ContentValues(values);
                String name = values.getAsString("_display_name");
                if (name != null && !name.equals(file.getName())) {
                    File renamed = unique(file.getParentFile(), name);
                    if (!file.renameTo(renamed)) {
                        throw new IllegalStateException("Failed to rename " + file + " to " + renamed);
                    }
                    row.put("_display_name", renamed.getName());
                    row.put("_data", renamed.getPath());
                }
                Integer trashed = values.getAsInteger("is_trashed");
                Integer pending = values.getAsInteger("is_pending");
                long now = System.currentTimeMillis() / 1000;
                if (trashed != null) {
                    // Trashing sets only the expiry and the flag in this stub; the file keeps its
                    // name and place, unlike the platform, which renames a trashed file with a
                    // hidden ".trashed-" prefix and restores the name when it is untrashed.
                    row.put("date_expires", trashed == 1 ? now + 30 * DAY_S : null);
                } else if (pending != null) {
                    row.put("date_expires", pending == 1 ? now + 7 * DAY_S : null);
                }
                row.put("generation_modified", ++generation);
                db.update("files", row, "_id = ?", new String[]{String.valueOf(id)});
                if (pending != null && pending == 0) {
                    rescan(id);
                }
                count++;
            }
        }
        notifyChanged(count);
        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        flush();
        List<String> params = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, Bundle.EMPTY, params);
        int count = 0;
        try (Cursor rows = db.rawQuery("SELECT _id, _data FROM files WHERE " + where, params.toArray(new String[0]))) {
            while (rows.moveToNext()) {
                new File(rows.getString(1)).delete();
                count += db.delete("files", "_id = ?", new String[]{rows.getString(0)});
            }
        }
        generation += count > 0 ? 1 : 0;
        notifyChanged(count);
        return count;
    }

    /** As the device's provider does, a change of rows is told to the observers of the files collection (the trash list's). */
    private void notifyChanged(int count) {
        if (count > 0) {
            getContext().getContentResolver().notifyChange(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), null);
        }
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        String path = string("SELECT _data FROM files WHERE _id = ?", String.valueOf(id));
        if (path == null) {
            throw new FileNotFoundException("No item at " + uri);
        }
        if (mode.contains("w")) {
            written.add(id);
            // As the device's provider does, the file is scanned when the writer closes it, and the observers told.
            try {
                return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode), new Handler(Looper.getMainLooper()), failure -> {
                    synchronized (this) {
                        flush();
                    }
                    notifyChanged(1);
                });
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /** The hidden calls behind MediaStore's static helpers. */
    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        flush();
        Bundle out = new Bundle();
        switch (method) {
            case "get_version":
                volume(extras.getString(Intent.EXTRA_TEXT));
                out.putString(Intent.EXTRA_TEXT, version);
                return out;
            case "get_generation":
                volume(extras.getString(Intent.EXTRA_TEXT));
                out.putLong(Intent.EXTRA_INDEX, generation);
                return out;
            case "create_write_request":
            case "create_trash_request":
            case "create_favorite_request":
            case "create_delete_request": {
                ClipData clip = extras.getParcelable("clip_data", ClipData.class);
                ArrayList<Uri> uris = new ArrayList<>();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
                // The consent PendingIntent starts an activity in the app's own package here,
                // unlike the platform, whose request intents open the system's own confirmation
                // dialog; nothing is applied until a test calls grant.
                Intent consent = new Intent(CONSENT).setPackage(getContext().getPackageName())
                    .putExtra("method", method).putParcelableArrayListExtra("uris", uris)
                    .putExtra("values", extras.getParcelable("content_values", ContentValues.class));
                out.putParcelable("result", PendingIntent.getActivity(getContext(), ++requests, consent, PendingIntent.FLAG_IMMUTABLE));
                return out;
            }
            case "get_media_uri": {
                String[] doc = DocumentsContract.getDocumentId(extras.getParcelable("uri", Uri.class)).split(":", 2);
                String id = doc[0].equals("primary")
                    ? string("SELECT _id FROM files WHERE _data = ?", new File(folder, doc[1]).getPath())
                    : string("SELECT _id FROM files WHERE _id = ?", doc[doc.length - 1]);
                out.putParcelable("uri", id == null ? null : MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY, Long.parseLong(id)));
                return out;
            }
            default:
                throw new UnsupportedOperationException("The MediaStore stand-in has no call " + method);
        }
    }

    /** The user allows a consent request: applies its trash, favourite or delete to the rows (a write request needs nothing more here). */
    public int grant(Intent consent) {
        String method = consent.getStringExtra("method");
        ContentValues values = consent.getParcelableExtra("values", ContentValues.class);
        int count = 0;
        for (Uri uri : consent.getParcelableArrayListExtra("uris", Uri.class)) {
            count += method.equals("create_delete_request") ? delete(uri, null, null)
                : values != null ? update(uri, values, null, null) : 1;
        }
        return count;
    }

    /** The WHERE clause for a collection or item URI, the platform's trashed/pending matching, then the caller's selection. */
    private String where(Uri uri, String selection, String[] selectionArgs, Bundle args, List<String> params) {
        String collection = collection(uri);
        String last = uri.getLastPathSegment();
        boolean item = last.matches("\\d+");
        StringBuilder where = new StringBuilder(item ? "_id = ?" : "1");
        if (item) {
            params.add(last);
        }
        where.append(collection.equals("images") ? " AND media_type = 1" : collection.equals("video") ? " AND media_type = 3"
            : collection.equals("downloads") ? " AND relative_path LIKE 'Download/%'" : "");
        int trashed = item ? MediaStore.MATCH_INCLUDE : args.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED);
        int pending = item ? MediaStore.MATCH_INCLUDE : args.getInt(MediaStore.QUERY_ARG_MATCH_PENDING);
        where.append(trashed == MediaStore.MATCH_INCLUDE ? "" : trashed == MediaStore.MATCH_ONLY ? " AND is_trashed = 1" : " AND is_trashed = 0");
        if (pending == MediaStore.MATCH_DEFAULT) {
            where.append(" AND (is_pending = 0 OR owner_package_name = ?)");
            params.add(getContext().getPackageName());
        } else {
            where.append(pending == MediaStore.MATCH_INCLUDE ? "" : pending == MediaStore.MATCH_ONLY ? " AND is_pending = 1" : " AND is_pending = 0");
        }
        if (selection != null) {
            where.append(" AND (").append(selection).append(")");
            params.addAll(selectionArgs != null ? List.of(selectionArgs) : List.of());
        }
        return where.toString();
    }

    /** "file", "images", "video" or "downloads", after checking the volume. */
    private static String collection(Uri uri) {
        List<String> segments = uri.getPathSegments();
        volume(segments.isEmpty() ? null : segments.get(0));
        return segments.size() > 1 ? segments.get(1) : "file";
    }

    private static void volume(String name) {
        // Only "external" and "external_primary" are accepted in this stub, so "internal" or any
        // secondary volume name throws, unlike the platform's provider, which serves those volumes
        // too.
        if (!MediaStore.VOLUME_EXTERNAL.equals(name) && !MediaStore.VOLUME_EXTERNAL_PRIMARY.equals(name)) {
            throw new IllegalArgumentException("Volume " + name + " not found");
        }
    }

    /** The columns that follow from where a file lies. */
    private ContentValues place(File file, String mime) {
        ContentValues row = new ContentValues();
        String relative = folder.toPath().relativize(file.getParentFile().toPath()).toString();
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        row.put("mime_type", mime);
        row.put("media_type", mime.startsWith("image/") ? 1 : mime.startsWith("video/") ? 3 : mime.startsWith("audio/") ? 2 : 0);
        row.put("relative_path", relative.isEmpty() ? "" : relative + "/");
        row.put("volume_name", MediaStore.VOLUME_EXTERNAL_PRIMARY);
        row.put("bucket_id", file.getParent().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", file.getParentFile().getName());
        return row;
    }

    /** Reads size, time, dimensions, orientation, duration and date taken from the file itself. */
    private void rescan(long id) {
        String[] key = {String.valueOf(id)};
        String path = string("SELECT _data FROM files WHERE _id = ?", key[0]);
        String mime = string("SELECT mime_type FROM files WHERE _id = ?", key[0]);
        String kept = string("SELECT datetaken FROM files WHERE _id = ?", key[0]);
        File file = new File(path);
        ContentValues row = new ContentValues();
        Long taken = null;
        int width = 0, height = 0, orientation = 0;
        Long duration = null;
        if (mime.startsWith("image/")) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, bounds);
                width = bounds.outWidth;
                height = bounds.outHeight;
                ExifInterface exif = new ExifInterface(file);
                String original = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
                taken = exif.getAttribute(ExifInterface.TAG_OFFSET_TIME_ORIGINAL) != null || original == null
                    ? exif.getDateTimeOriginal() : new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(original).getTime();
                orientation = exif.getRotationDegrees();
            } catch (IOException | java.text.ParseException | RuntimeException unreadable) {
                // unreadable or without EXIF: the file time stands for the date taken
            }
        } else if (mime.startsWith("video/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                orientation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                taken = format.parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)).getTime();
            } catch (java.text.ParseException | RuntimeException unreadable) {
                // where the retriever does not run, what it gave so far stays
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                    // nothing held
                }
            }
        }
        row.put("_size", file.length());
        row.put("date_modified", file.lastModified() / 1000);
        row.put("width", Math.max(width, 0));
        row.put("height", Math.max(height, 0));
        row.put("orientation", orientation);
        row.put("duration", duration);
        row.put("datetaken", taken != null ? taken : kept != null ? Long.valueOf(kept) : file.lastModified());
        db.update("files", row, "_id = ?", key);
    }

    /** Rows whose files were opened for writing are read again, as the platform does when the file is closed. */
    private void flush() {
        for (long id : written) {
            if (string("SELECT _id FROM files WHERE _id = ?", String.valueOf(id)) != null) {
                rescan(id);
                db.execSQL("UPDATE files SET generation_modified = ? WHERE _id = ?", new Object[]{++generation, id});
            }
        }
        written.clear();
    }

    private String string(String sql, String arg) {
        try {
            return DatabaseUtils.stringForQuery(db, sql, new String[]{arg});
        } catch (android.database.sqlite.SQLiteDoneException none) {
            return null;
        }
    }

    /** "name.jpg", else "name (1).jpg", "name (2).jpg" ... as the platform names a file that already exists. */
    private static File unique(File dir, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        File file = new File(dir, name);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, base + " (" + n + ")" + ext);
        }
        return file;
    }

    static String mimeOf(String name) {
        // Types come from this short list of file extensions, so any other extension (audio files
        // included) gives null and such a file is skipped when the folder is scanned, while the
        // platform's scanner recognises many more types.
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "heic": return "image/heic";
            case "dng": return "image/x-adobe-dng";
            case "mp4": case "m4v": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "webm": return "video/webm";
            case "mkv": return "video/x-matroska";
            case "mov": return "video/quicktime";
            default: return null;
        }
    }
}
