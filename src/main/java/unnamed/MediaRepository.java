/*
 * Reads images and videos from the Android MediaStore through resolver and turns each cursor row
 * into a MediaItem via MediaColumns, passing the app's package name along. Queries are built as
 * Bundles of ContentResolver query arguments, most of which include trashed rows, and cursors are
 * closed on both normal and failing paths. resolveUri chains several lookups, from direct
 * MediaStore ids through path parsing in findByPath to a unique name-and-size match via queryOne.
 * context and resolver must be assigned before any instance method runs.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class MediaRepository {
    /**
     * No constructor sets these fields; both are dereferenced by the instance methods, and by
     * query through its repository argument.
     */
    public Context context;
    public ContentResolver resolver;
    
    /**
     * Full-row queries request these columns so MediaColumns can build a MediaItem from each row;
     * queryAllIds and the name-and-size probe in resolveUri use their own narrower projections.
     */
    public static final String[] projection = {
        MediaStore.MediaColumns._ID,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.DATE_TAKEN,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.RELATIVE_PATH,
        MediaStore.MediaColumns.VOLUME_NAME,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.DURATION,
        MediaStore.MediaColumns.IS_FAVORITE,
        MediaStore.MediaColumns.IS_TRASHED,
        MediaStore.MediaColumns.DATE_EXPIRES,
        MediaStore.MediaColumns.OWNER_PACKAGE_NAME,
        MediaStore.MediaColumns.GENERATION_MODIFIED
    };
    
    /**
     * Either media read permission alone yields FULL, e.g. when only READ_MEDIA_VIDEO is granted;
     * user-selected access counts only when both are missing.
     */
    public PermissionLevel getPermissionLevel() {
        boolean hasImages = hasPermission("android.permission.READ_MEDIA_IMAGES");
        boolean hasVideo = hasPermission("android.permission.READ_MEDIA_VIDEO");
        if (hasImages || hasVideo) {
            return PermissionLevel.FULL;
        }
        boolean hasSelected = hasPermission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        if (hasSelected) {
            return PermissionLevel.PARTIAL;
        }
        return PermissionLevel.NONE;
    }
    
    /**
     * Whether the app may read the location stored in photos (ACCESS_MEDIA_LOCATION).
     */
    public boolean canLocate() {
        return hasPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public boolean hasPermission(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    // Each set bit in flags replaces the matching argument with its default value.
    public static List<MediaItem> query(
        MediaRepository repository,
        Integer limit,
        String volume,
        Long generationAfter,
        String restrictToPath,
        int flags
    ) {
        
        // Bits 1, 2, 4 and 8 reset limit, volume, generationAfter and restrictToPath in that
        // order; e.g. flags 10 (2 | 8) searches the external volume with no path filter while
        // keeping the given limit and generation.
        if ((flags & 1) != 0) {
            limit = null;
        }
        if ((flags & 2) != 0) {
            volume = MediaStore.VOLUME_EXTERNAL;
        }
        if ((flags & 4) != 0) {
            generationAfter = null;
        }
        if ((flags & 8) != 0) {
            restrictToPath = null;
        }
        
        final String[] finalRestrictToPath = {restrictToPath};
        // MediaStore media types 1 and 3 are images and videos, so other files on the volume are
        // excluded.
        String selection = "media_type IN (1, 3)";
        // Placeholders are appended in the same order as the arguments built below, generation
        // first, then path, and listOfNotNull drops absent values so the counts match; e.g.
        // generationAfter 500 with no path gives one ? and the single argument 500.
        if (generationAfter != null) {
            selection += " AND generation_modified > ?";
        }
        if (!Objects.isNull(finalRestrictToPath[0])) {
            selection += " AND relative_path = ?";
        }
        
        Bundle queryArgs = new Bundle();
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        List<String> argsList = CollectionsKt.listOfNotNull(new String[]{
            generationAfter != null ? String.valueOf(generationAfter) : null,
            finalRestrictToPath[0]
        });
        String[] selectionArgs = argsList.isEmpty() ? null : argsList.toArray(new String[0]);
        if (selectionArgs != null) {
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        }
        // Match-trashed value 1 includes trashed rows alongside normal ones.
        queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, 1);
        // The newest-first sort by date taken is added only with a limit, so the limit keeps the
        // most recent items; unlimited queries leave row order to the provider.
        if (limit != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.MediaColumns.DATE_TAKEN + " DESC");
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
        }
        
        String tag = repository.context.getPackageName();
        Cursor cursor = repository.resolver.query(MediaStore.Files.getContentUri(volume), projection, queryArgs, null);
        if (cursor == null) return CollectionsKt.emptyList();
        
        List<MediaItem> result = null;
        try {
            result = new ArrayList<>(cursor.getCount());
            MediaColumns cols = new MediaColumns(cursor);
            while (cursor.moveToNext()) {
                result.add(cols.toMediaItem(cursor, tag));
            }
        } catch (Throwable throwable) {
            // closeFinally closes the cursor while preserving the original throwable, which is
            // then rethrown; the success path closes the cursor below.
            CloseableKt.closeFinally(cursor, throwable);
            throw throwable;
        }
        cursor.close();
        
        if (result == null) {
            return CollectionsKt.emptyList();
        }
        return result;
    }
    
    /**
     * Wraps items in parentheses joined by OR, each rendered by an ItemFormatter of kind 18
     * holding value; limit -1 means no truncation, so the ... marker never appears. Two items give
     * (x OR y), where x and y are the formatter outputs.
     */
    public static final String joinWithOr(ArrayList items, String value) {
        ItemFormatter formatter = new ItemFormatter((byte) 18);
        formatter.value = value;
        VarHandle.storeStoreFence();
        return CollectionsKt.joinToString(items, " OR ", "(", ")", -1, "...", formatter);
    }
    
    public Set<Long> queryAllIds() {
        Bundle queryArgs = new Bundle();
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "media_type IN (1, 3)");
        queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, 1);
        
        Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, queryArgs, null);
        if (cursor == null) return SetsKt.emptySet();
        
        HashSet ids;
        try {
            // A capacity of twice the row count keeps the resize threshold above the row count, so
            // the set does not grow while filling; e.g. 100 rows give capacity 200.
            ids = new HashSet<>(cursor.getCount() << 1);
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } catch (Throwable throwable) {
            CloseableKt.closeFinally(cursor, throwable);
            throw throwable;
        }
        cursor.close();
        return ids;
    }
    
    /**
     * The id is bound as a string argument and matched on the caller's volume; only the first row
     * is used, and no match gives null.
     */
    public MediaItem getById(long ident, String volume) {
        Bundle queryArgs = new Bundle();
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.MediaColumns._ID + " = ?");
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{String.valueOf(ident)});
        queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, 1);
        
        try {
            Cursor cursor = resolver.query(MediaStore.Files.getContentUri(volume), projection, queryArgs, null);
            if (cursor == null) return null;
            
            try {
                MediaItem item;
                if (!cursor.moveToFirst()) {
                    item = null;
                } else {
                    item = new MediaColumns(cursor).toMediaItem(
                        cursor,
                        context.getPackageName()
                    );
                }
                cursor.close();
                return item;
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
        } catch (Exception exception) {
            // Any Exception from the query or from reading the row, such as a bad volume name,
            // ends in null; the inner handler first closes the cursor.
            return null;
        }
    }
    
    public MediaItem queryOne(String selection, String[] selectionArgs, String volumeName) {
        Bundle queryArgs = new Bundle();
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, 1);
        
        try {
            Cursor cursor = resolver.query(MediaStore.Files.getContentUri(volumeName), projection, queryArgs, null);
            if (cursor == null) return null;
            
            try {
                MediaItem item;
                // Exactly one matching row is required; zero or several matches give null, e.g.
                // when two files share a name and size.
                if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                    item = new MediaColumns(cursor).toMediaItem(
                        cursor,
                        context.getPackageName()
                    );
                } else {
                    item = null;
                }
                cursor.close();
                return item;
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
        } catch (Exception exception) {
            return null;
        }
    }
    
    /**
     * The caller's Bundle is sent unchanged, so no media-type filter or trash setting is added
     * here, and the external volume is always searched; a null cursor or any Exception gives null,
     * while no rows give an empty list.
     */
    public ArrayList queryWithArgs(Bundle queryArgs) {
        try {
            String tag = context.getPackageName();
            Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"), projection, queryArgs, null);
            if (cursor == null) return null;
            
            ArrayList result;
            try {
                result = new ArrayList<>(cursor.getCount());
                MediaColumns cols = new MediaColumns(cursor);
                while (cursor.moveToNext()) {
                    result.add(cols.toMediaItem(cursor, tag));
                }
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
            cursor.close();
            return result;
        } catch (Exception exception) {
            return null;
        }
    }
    
    /**
     * Tries routes in order and returns the first hit: a media-authority id; then, for document
     * URIs, an msf: id, a raw: path or MediaStore.getMediaUri; then a /storage/ or file path; and
     * last a unique display-name-and-size match.
     */
    public MediaItem resolveUri(Uri uri) {
        MediaItem resolved;
        
        // For media-authority URIs the outcome is final: a failed id parse, a lookup error or a
        // getById miss returns null without trying the later routes.
        if (Intrinsics.areEqual(uri.getAuthority(), "media")) {
            try {
                long id = ContentUris.parseId(uri);
                String volume;
                try {
                    volume = MediaStore.getVolumeName(uri);
                } catch (Exception exception) {
                    volume = MediaStore.VOLUME_EXTERNAL;
                }
                return getById(id, Objects.requireNonNull(volume));
            } catch (Exception exception) {
                return null;
            }
        }
        
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (docId.startsWith("msf:")) {
                String idStr = StringsKt.removePrefix(docId, "msf:");
                // A non-numeric id after msf: skips the lookup and falls through to getMediaUri.
                Number num = StringsKt.toLongOrNull(idStr);
                if (num != null) {
                    resolved = getById(num.longValue(), "external");
                    if (resolved != null) return resolved;
                }
            } else if (docId.startsWith("raw:")) {
                String rawPath = StringsKt.removePrefix(docId, "raw:");
                resolved = findByPath(rawPath);
                if (resolved != null) return resolved;
            }
            
            try {
                // Runs for every document URI not resolved above; exceptions are swallowed so the
                // path and name routes below still run.
                Uri mediaUri = MediaStore.getMediaUri(context, uri);
                if (mediaUri != null) {
                    long mediaId = ContentUris.parseId(mediaUri);
                    String volume;
                    try {
                        volume = MediaStore.getVolumeName(mediaUri);
                    } catch (Exception exception) {
                        volume = MediaStore.VOLUME_EXTERNAL;
                    }
                    resolved = getById(mediaId, Objects.requireNonNull(volume));
                    if (resolved != null) return resolved;
                }
            } catch (Exception exception) {
            }
        }
        
        String path = uri.getPath();
        if (path == null) path = "";
        // The case-sensitive search finds /storage/ anywhere in the path; e.g.
        // /root/storage/emulated/0/DCIM/a.jpg gives index 5, and the substring from there is
        // looked up.
        int storageIdx = StringsKt.indexOf(path, "/storage/", 0, false);
        // A file-scheme path without /storage/ is passed whole, but findByPath accepts only paths
        // that fully match its /storage/ patterns.
        if (Intrinsics.areEqual(uri.getScheme(), "file") || storageIdx >= 0) {
            String resolvedPath = path;
            if (storageIdx >= 0) {
                resolvedPath = path.substring(storageIdx);
            }
            resolved = findByPath(resolvedPath);
            if (resolved != null) return resolved;
        }
        
        try {
            Cursor cursor = resolver.query(uri, new String[]{"_display_name", "_size"}, null, null, null);
            String displayName = null;
            long size = -1L;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        displayName = cursor.getString(0);
                        size = cursor.isNull(1) ? -1L : cursor.getLong(1);
                    }
                    cursor.close();
                } catch (Throwable throwable) {
                    CloseableKt.closeFinally(cursor, throwable);
                    throw throwable;
                }
            }
            
            // Both a name and a known size are required; a null size was stored as -1 and fails
            // here, while a size of 0 still qualifies.
            if (displayName != null && size >= 0) {
                return queryOne("_display_name = ? AND _size = ?", new String[]{displayName, String.valueOf(size)}, "external");
            }
        } catch (Exception exception) {
        }
        return null;
    }
    
    public LinkedHashMap<String, VolumeState> getVolumeVersions() {
        // Maps each external volume name to its MediaStore version and generation, in the
        // iteration order of getExternalVolumeNames.
        Set volumes = MediaStore.getExternalVolumeNames(context);
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(volumes, 10));
        // The computed capacity is raised to at least 16, so a device with one or two volumes
        // still gets 16.
        if (capacity < 16) capacity = 16;
        LinkedHashMap result = new LinkedHashMap(capacity);
        Iterator iterator = volumes.iterator();
        while (iterator.hasNext()) {
            Object vol = iterator.next();
            String volStr = (String) vol;
            String version = MediaStore.getVersion(context, volStr);
            // A null version throws NullPointerException, aborting the whole map.
            String versionStr = Objects.requireNonNull(version);
            long generation = MediaStore.getGeneration(context, volStr);
            VolumeState state = new VolumeState();
            state.version = versionStr;
            state.generation = generation;
            VarHandle.storeStoreFence();
            result.put(vol, state);
        }
        return result;
    }
    
    /**
     * Maps a /storage/ path to a volume, relative path and file name and looks them up through
     * queryOne; e.g. /storage/emulated/0/DCIM/Camera/a.jpg gives external_primary, DCIM/Camera/
     * and a.jpg.
     */
    public MediaItem findByPath(String filePath) {
        String volumeName = null;
        Object relPath = null;
        Object fileName = null;
        
        // The directory group is optional, so a file at the root, e.g. /storage/emulated/0/a.jpg,
        // yields an empty relative path.
        MatchResult emulatedMatch = new Regex("/storage/emulated/\\d+/(.*/)?([^/]+)").matchEntire(filePath);
        
        if (emulatedMatch != null) {
            volumeName = "external_primary";
            relPath = emulatedMatch.getGroupValues().get(1);
            fileName = emulatedMatch.getGroupValues().get(2);
        } else {
            // Paths on other storage devices name their volume in the first segment.
            MatchResult storageMatch = new Regex("/storage/([^/]+)/(.*/)?([^/]+)").matchEntire(filePath);
            
            if (storageMatch != null) {
                Object device = storageMatch.getGroupValues().get(1);
                // emulated and self are rejected here, so a path such as /storage/emulated/a.jpg
                // with no user number gives null.
                if (!Intrinsics.areEqual(device, "emulated") && !Intrinsics.areEqual(device, "self")) {
                    // Other devices use the lowercased segment as the volume name; e.g.
                    // /storage/1A2B-3C4D/Pictures/b.png gives volume 1a2b-3c4d, relative path
                    // Pictures/ and name b.png.
                    volumeName = Objects.requireNonNull(((String)storageMatch.getGroupValues().get(1)).toLowerCase(Locale.ROOT));
                    relPath = storageMatch.getGroupValues().get(2);
                    fileName = storageMatch.getGroupValues().get(3);
                }
            }
        }
        
        // Null when neither pattern matches the whole path or the device segment was rejected.
        if (volumeName == null) return null;
        
        String relPathStr = (String) relPath;
        String fileNameStr = (String) fileName;
        return queryOne(
            MediaStore.MediaColumns.RELATIVE_PATH + " = ? AND " + MediaStore.MediaColumns.DISPLAY_NAME + " = ?",
            new String[]{relPathStr, fileNameStr},
            volumeName
        );
    }
}
