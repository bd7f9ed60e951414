/*
 * Holds many unrelated background tasks behind one coroutine class. invoke copies the lambda
 * through create, passing the call argument and the continuation, then runs invokeSuspend once
 * with Unit. The tasks cover several areas: UI state updates and image decoding, per-day place
 * counts, and MediaStore name lookup, rename and copy-in restore. Others update the SQLite source
 * table, launch child coroutines for gestures, text fields and page animations, and prompt a vault
 * unlock. Every body finishes within a single invokeSuspend call and returns its result or Unit
 * directly.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function2;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;

/**
 * One class carries many suspend bodies. $caseId picks the body that create copies and invokeSuspend runs, and
 * $arg0 to $arg2 hold that body's captured values.
 */
public final class DataSuspendLambda extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * Together with $arg2, holds values captured when the lambda is created. create reads them
     * back in the same slots, so each copy keeps its case's layout.
     */
    public final Object $arg1;
    public final Object $arg2;
    public final byte $caseId;
    /**
     * Not final, because create assigns the call argument here after construction for the cases
     * that take a receiver.
     */
    public Object $arg0;

    /**
     * $arg0 stays null here. For cases 1, 2, 7, 9, 10, 11 and 12, create fills it from the call
     * argument after construction.
     */
    public DataSuspendLambda(Object obj, Object obj2, Continuation continuation, byte caseId) {
        // Arity 2 matches the Function2 shape (argument, continuation) that invoke receives.
        super(2, continuation);
        this.$caseId = caseId;
        this.$arg1 = obj;
        this.$arg2 = obj2;
    }

    public DataSuspendLambda(Object obj, Object obj2, Object obj3, Continuation continuation, byte caseId) {
        super(2, continuation);
        this.$caseId = caseId;
        this.$arg0 = obj;
        this.$arg1 = obj2;
        this.$arg2 = obj3;
    }

    /**
     * The order is crossed: the second parameter goes to $arg2 and the third to $arg1. The default
     * branch of create passes them swapped so each copy keeps the same layout.
     */
    public DataSuspendLambda(VaultFileManager vaultFileManager, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$caseId = (byte) 14;
        this.$arg0 = vaultFileManager;
        this.$arg2 = mutableState;
        this.$arg1 = mutableState2;
    }

    /**
     * Builds the row inserted when an entry is restored. Setting is_pending to 1 keeps the item
     * hidden from other apps until case 6 clears the flag after the copy. datetaken is written
     * only when positive, so 0 or a negative value leaves the column unset.
     */
    public static final ContentValues toContentValues(IndexEntry indexEntry, String relativePath) {
        ContentValues contentValues = new ContentValues();
        String cached = indexEntry.displayName;
        // When StringsKt.isBlank holds for the cached name, "file" is used instead.
        contentValues.put("_display_name", StringsKt.isBlank(cached) ? "file" : cached);
        contentValues.put("mime_type", indexEntry.mimeType);
        contentValues.put("relative_path", relativePath);
        contentValues.put("is_pending", 1);
        if (indexEntry.dateTaken > 0) {
            contentValues.put("datetaken", Long.valueOf(indexEntry.dateTaken));
        }
        return contentValues;
    }

    /**
     * Cases 1, 2, 7, 9, 10, 11 and 12 treat obj as a receiver (a scope or a connection) and store
     * it in $arg0. Every other case carries its existing $arg0 over and ignores obj.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte b = this.$caseId;
        Object obj2 = this.$arg1;
        Object obj3 = this.$arg2;
        switch (b) {
            case 0:
                return new DataSuspendLambda((MutableFloatState) this.$arg0, (List) obj2, (MutableState) obj3, continuation, (byte) 0);
            case 1:
                DataSuspendLambda dataSuspendLambda = new DataSuspendLambda((Context) obj2, (MediaItem) obj3, continuation, (byte) 1);
                dataSuspendLambda.$arg0 = obj;
                return dataSuspendLambda;
            case 2:
                DataSuspendLambda dataSuspendLambda2 = new DataSuspendLambda((PointerInputScope) obj2, (InputTarget) obj3, continuation, (byte) 2);
                dataSuspendLambda2.$arg0 = obj;
                return dataSuspendLambda2;
            case 3:
                return new DataSuspendLambda((DateGroups) this.$arg0, (GeoDataReader) obj2, (Map) obj3, continuation, (byte) 3);
            case 4:
                return new DataSuspendLambda((List) this.$arg0, (MediaItem) obj2, (MediaWriteRequestHelper) obj3, continuation, (byte) 4);
            case 5:
                return new DataSuspendLambda((MediaWriteRequestHelper) this.$arg0, (MediaItem) obj2, (String) obj3, continuation, (byte) 5);
            case 6:
                return new DataSuspendLambda((IndexEntry) this.$arg0, (MediaWriteRequestHelper) obj2, (Function0) obj3, continuation, (byte) 6);
            case 7:
                DataSuspendLambda dataSuspendLambda3 = new DataSuspendLambda((List) obj2, (PageEntry) obj3, continuation, (byte) 7);
                dataSuspendLambda3.$arg0 = obj;
                return dataSuspendLambda3;
            case 8:
                return new DataSuspendLambda((Function1) this.$arg0, (PageHandler) obj2, (MutableState) obj3, continuation, (byte) 8);
            case 9:
                DataSuspendLambda dataSuspendLambda4 = new DataSuspendLambda((Long) obj2, (String) obj3, continuation, (byte) 9);
                dataSuspendLambda4.$arg0 = obj;
                return dataSuspendLambda4;
            case 10:
                DataSuspendLambda dataSuspendLambda5 = new DataSuspendLambda((String) obj2, (String) obj3, continuation, (byte) 10);
                dataSuspendLambda5.$arg0 = obj;
                return dataSuspendLambda5;
            case 11:
                DataSuspendLambda dataSuspendLambda6 = new DataSuspendLambda((TextFieldDecoratorModifierNode) obj2, (PointerInputScope) obj3, continuation, (byte) 11);
                dataSuspendLambda6.$arg0 = obj;
                return dataSuspendLambda6;
            case 12:
                DataSuspendLambda dataSuspendLambda7 = new DataSuspendLambda((TextFieldSelectionState) obj2, (PointerInputScope) obj3, continuation, (byte) 12);
                dataSuspendLambda7.$arg0 = obj;
                return dataSuspendLambda7;
            case 13:
                return new DataSuspendLambda((ObjectRef) this.$arg0, (Recorder) obj2, (Measurements) obj3, continuation, (byte) 13);
            default:
                // Passes $arg2 before $arg1 because this constructor crosses them back, leaving
                // the copy's fields in their original slots.
                return new DataSuspendLambda((VaultFileManager) this.$arg0, (MutableState) obj3, (MutableState) obj2, continuation);
        }
    }

    /**
     * obj is the call argument and obj2 the continuation. Cases 1 to 6 and 12 return whatever
     * invokeSuspend produced. Cases 0, 7 to 11, 13 and the default drop that result and return
     * Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$caseId;
        switch (b) {
            case 0:
                DataSuspendLambda dataSuspendLambda = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit = Unit.INSTANCE;
                dataSuspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                DataSuspendLambda dataSuspendLambda2 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit2 = Unit.INSTANCE;
                return dataSuspendLambda2.invokeSuspend(unit2);
            case 2:
                DataSuspendLambda dataSuspendLambda3 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit3 = Unit.INSTANCE;
                return dataSuspendLambda3.invokeSuspend(unit3);
            case 3:
                DataSuspendLambda dataSuspendLambda4 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit4 = Unit.INSTANCE;
                return dataSuspendLambda4.invokeSuspend(unit4);
            case 4:
                DataSuspendLambda dataSuspendLambda5 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit5 = Unit.INSTANCE;
                return dataSuspendLambda5.invokeSuspend(unit5);
            case 5:
                DataSuspendLambda dataSuspendLambda6 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit6 = Unit.INSTANCE;
                return dataSuspendLambda6.invokeSuspend(unit6);
            case 6:
                DataSuspendLambda dataSuspendLambda7 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit7 = Unit.INSTANCE;
                return dataSuspendLambda7.invokeSuspend(unit7);
            case 7:
                DataSuspendLambda dataSuspendLambda8 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit8 = Unit.INSTANCE;
                dataSuspendLambda8.invokeSuspend(unit8);
                return unit8;
            case 8:
                DataSuspendLambda dataSuspendLambda9 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit9 = Unit.INSTANCE;
                dataSuspendLambda9.invokeSuspend(unit9);
                return unit9;
            case 9:
                DataSuspendLambda dataSuspendLambda10 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit10 = Unit.INSTANCE;
                dataSuspendLambda10.invokeSuspend(unit10);
                return unit10;
            case 10:
                DataSuspendLambda dataSuspendLambda11 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit11 = Unit.INSTANCE;
                dataSuspendLambda11.invokeSuspend(unit11);
                return unit11;
            case 11:
                DataSuspendLambda dataSuspendLambda12 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit12 = Unit.INSTANCE;
                dataSuspendLambda12.invokeSuspend(unit12);
                return unit12;
            case 12:
                DataSuspendLambda dataSuspendLambda13 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit13 = Unit.INSTANCE;
                return dataSuspendLambda13.invokeSuspend(unit13);
            case 13:
                DataSuspendLambda dataSuspendLambda14 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit14 = Unit.INSTANCE;
                dataSuspendLambda14.invokeSuspend(unit14);
                return unit14;
            default:
                DataSuspendLambda dataSuspendLambda15 = (DataSuspendLambda) create((Continuation) obj2, obj);
                Unit unit15 = Unit.INSTANCE;
                dataSuspendLambda15.invokeSuspend(unit15);
                return unit15;
        }
    }

    /**
     * Each case first calls throwOnFailure, which rethrows when the value passed in is a failed
     * Result, so the body never runs on a failed resume.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.$caseId;
        Unit unit = Unit.INSTANCE;
        Object obj2 = null;
        Object obj3 = this.$arg2;
        Object obj4 = this.$arg1;
        switch (b) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Copies the list length into the float state unless the boolean state is true.
                // For example, a five-element list with the flag false sets the state to 5.0f.
                if (!((Boolean) ((MutableState) obj3).getValue()).booleanValue()) {
                    ((MutableFloatState) this.$arg0).setFloatValue((float) ((List) obj4).size());
                }
                return unit;
            case 1:
                Object obj5 = this.$arg0;
                ResultKt.throwOnFailure(obj);
                Context context = (Context) obj4;
                MediaItem mediaItem = (MediaItem) obj3;
                try {
                    // Decodes the media item straight from its content URI through ImageDecoder
                    // with a listener. Any Throwable, including errors, is turned into a failure
                    // value instead of escaping.
                    Bitmap decodeBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), mediaItem.contentUri()), new ImageDecodeListener());
                    obj2 = new AndroidImageBitmap(decodeBitmap);
                } catch (Throwable th) {
                    obj2 = ResultKt.createFailure(th);
                }
                // A failed result becomes null, so callers only see the image bitmap or null.
                return !(obj2 instanceof Failure) ? obj2 : null;
            case 2:
                Object obj6 = this.$arg0;
                ResultKt.throwOnFailure(obj);
                // Starts two TaskBatchRunner children, with ids 1 and 2, in the scope given to
                // invoke. Both share the same input scope and target, and the job of the second
                // one is returned.
                Async.launch((CoroutineScope) obj6, null, new TaskBatchRunner((PointerInputScope) obj4, (InputTarget) obj3, null, (byte) 1), 1);
                return Async.launch((CoroutineScope) obj6, null, new TaskBatchRunner((PointerInputScope) obj4, (InputTarget) obj3, null, (byte) 2), 1);
            case 3:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                List list = ((DateGroups) this.$arg0).rows;
                GeoDataReader reader = (GeoDataReader) obj4;
                Map configs = (Map) obj3;
                // index is the result map, filled only through DayPlaces.flush. key holds the
                // current day, or null when no day is open. groupCounts maps a place index to its
                // item count for that day.
                HashMap index = new HashMap();
                ObjectRef key = new ObjectRef();
                ObjectRef groupCounts = new ObjectRef();
                groupCounts.element = new HashMap();
                for (Object event : (List<Object>) list) {
                    // A DayHeader first flushes the previous day's counts, then opens a new day
                    // with a fresh count map, so counts never leak from one day into the next.
                    if (event instanceof DayHeader) {
                        DayPlaces.flush(key, groupCounts, index);
                        key.element = ((DayHeader) event).date;
                        groupCounts.element = new HashMap();
                    } else if (event instanceof ItemEntry) {
                        // Items are counted only while a day is open. Items with no config or with
                        // a null place index are skipped without affecting the counts.
                        if (key.element != null) {
                            Number value = DayPlaces.placeIndex((ItemConfig) configs.get(((ItemEntry) event).item.id), reader);
                            if (value != null) {
                                int index2 = value.intValue();
                                Map obj7 = (Map) groupCounts.element;
                                Object obj8 = ((HashMap) groupCounts.element).get(index2);
                                int count = obj8 == null ? 0 : ((Integer) obj8).intValue();
                                // A missing entry counts as 0, so the first item at a place stores
                                // 1. For example, items at places 4, 4 and 7 under one header
                                // leave {4=2, 7=1}.
                                obj7.put(index2, count + 1);
                            }
                        }
                    } else {
                        // Any other row type flushes and closes the day. Items after it are
                        // ignored until the next header, which also replaces the count map.
                        DayPlaces.flush(key, groupCounts, index);
                        key.element = null;
                    }
                }
                // Flushes once more after the loop, because the last day has no following header
                // to trigger its flush.
                DayPlaces.flush(key, groupCounts, index);
                return index;
            case 4:
                // Gathers the display names of other items in the same folder on the same volume.
                // It first reads the in-memory list, then adds names from a MediaStore query. The
                // list can hold the same name twice when both sources report it.
                List<MediaItem> list2 = (List) this.$arg0;
                MediaItem mediaItem2 = (MediaItem) obj4;
                String str = mediaItem2.relativePath;
                String str2 = mediaItem2.volumeName;
                long j = mediaItem2.id;
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ArrayList arrayList = new ArrayList();
                for (MediaItem mediaItem3 : list2) {
                    // The item's own id is excluded, so its current name never counts as taken.
                    // Both volume and relative path must match exactly, and a null on either side
                    // matches only null.
                    if (mediaItem3.id != j && Intrinsics.areEqual(mediaItem3.volumeName, str2) && Intrinsics.areEqual(mediaItem3.relativePath, str)) {
                        arrayList.add(mediaItem3.displayName);
                    }
                }
                try {
                    // Queries the Files collection of the item's volume for names under the same
                    // relative path, again excluding the item's own _id.
                    Cursor query = ((MediaWriteRequestHelper) obj3).resolver.query(MediaStore.Files.getContentUri(str2), new String[]{"_display_name"}, "relative_path = ? AND _id != ?", new String[]{str, String.valueOf(j)}, null);
                    if (query != null) {
                        try {
                            while (query.moveToNext()) {
                                String string = query.getString(0);
                                // Rows with a null name are skipped.
                                if (string != null) {
                                    arrayList.add(string);
                                }
                            }
                        } catch (Throwable th2) {
                            // On any failure while reading, the cursor is closed with the original
                            // error attached, and then that error is rethrown.
                            try {
                                throw th2;
                            } catch (Throwable th3) {
                                CloseableKt.closeFinally(query, th2);
                                throw th3;
                            }
                        }
                        // Closes the cursor on the normal path. Any Exception thrown during the
                        // query ends in the catch below, but Errors still propagate.
                        query.close();
                    }
                } catch (Exception e) {
                    // A failed lookup still returns the names collected so far.
                }
                return arrayList;
            case 5:
                CoroutineSingletons suspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Renames the item through a resolver update. The result is true only when at
                // least one row changed, and any Exception makes it false.
                boolean updated = false;
                try {
                    ContentResolver contentResolver = ((MediaWriteRequestHelper) this.$arg0).resolver;
                    MediaItem mediaItem4 = (MediaItem) obj4;
                    String newName = (String) obj3;
                    Uri contentUri = mediaItem4.contentUri();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", newName);
                    if (contentResolver.update(contentUri, contentValues, null) > 0) {
                        updated = true;
                    }
                } catch (Exception e2) {
                }
                return Boolean.valueOf(updated);
            case 6:
                // Restores an entry by inserting a pending MediaStore row, copying bytes into it,
                // and then publishing it. The row goes to the original folder when that still
                // exists, otherwise to Downloads. The result is the new row id, or null when
                // insert or copy fails.
                MediaWriteRequestHelper mediaWriteRequestHelper = (MediaWriteRequestHelper) obj4;
                ContentResolver contentResolver2 = mediaWriteRequestHelper.resolver;
                CoroutineSingletons suspended5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                IndexEntry entry = (IndexEntry) this.$arg0;
                String mimeType = entry.mimeType;
                String volumeName = entry.volumeName;
                String relativePath = entry.relativePath;
                Uri insert = null;
                if (volumeName != null && relativePath != null) {
                    // Only write to the original folder if it still exists on its volume.
                    boolean directoryExists = false;
                    try {
                        // Searches the storage volumes for the one whose MediaStore name equals
                        // the entry's volume. obj2 is reused to hold the match, and stays null
                        // when none is found.
                        Iterator it = mediaWriteRequestHelper.context.getSystemService(StorageManager.class).getStorageVolumes().iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (Intrinsics.areEqual(((StorageVolume) next).getMediaStoreVolumeName(), volumeName)) {
                                obj2 = next;
                                break;
                            }
                        }
                        StorageVolume storageVolume = (StorageVolume) obj2;
                        File valueOf = storageVolume != null ? storageVolume.getDirectory() : null;
                        // The original folder counts only if it exists as a directory under the
                        // volume's root. A missing volume or directory, or an exception, sends the
                        // entry to the fallback.
                        directoryExists = valueOf != null && new File(valueOf, relativePath).isDirectory();
                    } catch (Exception e4) {
                    }
                    if (directoryExists) {
                        // Picks the collection from the MIME prefix, case-sensitively: "image/"
                        // goes to Images, "video/" to Video, and anything else to Files. For
                        // example, "image/jpeg" lands in Images.
                        Uri contentUri2 = StringsKt.startsWith(mimeType, "image/", false) ? MediaStore.Images.Media.getContentUri(volumeName) : StringsKt.startsWith(mimeType, "video/", false) ? MediaStore.Video.Media.getContentUri(volumeName) : MediaStore.Files.getContentUri(volumeName);
                        try {
                            insert = contentResolver2.insert(contentUri2, toContentValues(entry, relativePath));
                        } catch (Exception e3) {
                        }
                    }
                }
                // Reached when no original folder was usable or its insert failed. The fallback
                // targets the Downloads collection of the primary external volume, with a relative
                // path of DIRECTORY_DOWNLOADS joined to "/".
                if (insert == null) {
                    Uri contentUri3 = MediaStore.Downloads.getContentUri("external_primary");
                    try {
                        insert = contentResolver2.insert(contentUri3, toContentValues(entry, StringUtils.concat(Environment.DIRECTORY_DOWNLOADS, "/")));
                    } catch (Exception e5) {
                    }
                    // Returns null when both inserts failed, so no row is left behind.
                    if (insert == null) {
                        return null;
                    }
                }
                try {
                    // The Function0 supplies the source stream. It is closed after the copy, even
                    // if the copy fails, with the original error attached.
                    Closeable closeable = (Closeable) ((Function0) obj3).invoke();
                    Long l;
                    try {
                        InputStream inputStream = (InputStream) closeable;
                        OutputStream outputStream = contentResolver2.openOutputStream(insert);
                        if (outputStream == null) {
                            l = null;
                        } else {
                            try {
                                // Copies with a 262144-byte (256 × 1024) buffer. The result is the
                                // number of bytes copied.
                                l = Long.valueOf(ByteStreamsKt.copyTo(inputStream, outputStream, 262144));
                            } catch (Throwable th6) {
                                try {
                                    throw th6;
                                } catch (Throwable th9) {
                                    CloseableKt.closeFinally(outputStream, th6);
                                    throw th9;
                                }
                            }
                            outputStream.close();
                        }
                    } catch (Throwable th7) {
                        try {
                            throw th7;
                        } catch (Throwable th8) {
                            CloseableKt.closeFinally(closeable, th7);
                            throw th8;
                        }
                    }
                    closeable.close();
                    // A null count means the resolver gave no output stream. Throwing here sends
                    // control to the catch, which deletes the half-made row.
                    if (l == null) {
                        throw new IllegalStateException("No stream");
                    }
                    ContentValues contentValues2 = new ContentValues();
                    // Clearing is_pending publishes the finished item. The id is then parsed from
                    // the inserted URI.
                    contentValues2.put("is_pending", 0);
                    contentResolver2.update(insert, contentValues2, null);
                    return Long.valueOf(ContentUris.parseId(insert));
                } catch (Exception e6) {
                    // Remove the pending entry when the copy did not complete.
                    try {
                        // Deletes the pending row when anything after the insert throws an
                        // Exception. A failure to delete is ignored, and null is returned either
                        // way.
                        contentResolver2.delete(insert, null);
                    } catch (Exception e7) {
                    }
                    return null;
                }
            case 7:
                Object obj9 = this.$arg0;
                ResultKt.throwOnFailure(obj);
                // Launches one PageAnimation with id 0 for the single entry. It then launches one
                // with id 1 for each list entry in list order, all in the scope passed to invoke.
                Async.launch((CoroutineScope) obj9, null, new PageAnimation((PageEntry) obj3, null, (byte) 0), 3);
                Iterator it2 = ((List) obj4).listIterator(0);
                while (it2.hasNext()) {
                    Async.launch((CoroutineScope) obj9, null, new PageAnimation((PageEntry) it2.next(), null, (byte) 1), 3);
                }
                return unit;
            case 8:
                CoroutineSingletons suspended6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Calls the mapper with the handler's initialId only while the state still holds
                // null. Once a value is set, later runs do nothing.
                if (((Long) ((MutableState) obj3).getValue()) == null) {
                    Function1 resultMapper = (Function1) this.$arg0;
                    PageHandler pageHandler = (PageHandler) obj4;
                    resultMapper.invoke(Long.valueOf(pageHandler.initialId));
                }
                return unit;
            case 9:
                Object obj10 = this.$arg0;
                CoroutineSingletons suspended7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Sets pinnedAt for the source row matching the key. A null Long binds SQL NULL,
                // which clears the pin.
                SQLiteStatement prepare = ((SQLiteConnection) obj10).prepare("UPDATE source SET pinnedAt = ? WHERE `key` = ?");
                try {
                    Long l2 = (Long) obj4;
                    if (l2 == null) {
                        prepare.bindNull(1);
                    } else {
                        prepare.bindLong(1, l2.longValue());
                    }
                    prepare.bindText(2, (String) obj3);
                    // The finally block closes the statement even when binding or step throws.
                    prepare.step();
                } finally {
                    prepare.close();
                }
                return unit;
            case 10:
                Object obj11 = this.$arg0;
                CoroutineSingletons suspended8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Same pattern as case 9, but writes the sort column. A null string binds SQL
                // NULL.
                SQLiteStatement prepare2 = ((SQLiteConnection) obj11).prepare("UPDATE source SET sort = ? WHERE `key` = ?");
                try {
                    String str3 = (String) obj4;
                    if (str3 == null) {
                        prepare2.bindNull(1);
                    } else {
                        prepare2.bindText(1, str3);
                    }
                    prepare2.bindText(2, (String) obj3);
                    prepare2.step();
                } finally {
                    prepare2.close();
                }
                return unit;
            case 11:
                CoroutineScope coroutineScope = (CoroutineScope) this.$arg0;
                CoroutineSingletons suspended9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                TextFieldDecoratorModifierNode mediaSource = (TextFieldDecoratorModifierNode) obj4;
                TextFieldSelectionState f = mediaSource.getTextFieldSelectionState();
                PointerInputScope payload = (PointerInputScope) obj3;
                // One SourceSyncLambda carrying the selection state and the node is shared by two
                // of the three children launched below.
                SourceSyncLambda sourceSyncLambda = new SourceSyncLambda((byte) 11);
                sourceSyncLambda.handle = f;
                sourceSyncLambda.source = mediaSource;
                // Orders the writes of handle and source before the object is passed to coroutines
                // that may run on other threads.
                VarHandle.storeStoreFence();
                Async.launch(coroutineScope, null, new BindHandleLambda(f, payload, null, (byte) 0), 1);
                Async.launch(coroutineScope, null, new SyncLambda(mediaSource, f, payload, sourceSyncLambda, null, (byte) 24), 1);
                Async.launch(coroutineScope, null, new OverscrollBlock(f, payload, sourceSyncLambda, (byte) 11), 1);
                return unit;
            case 12:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.$arg0;
                CoroutineSingletons suspended11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                TextFieldSelectionState mediaHandle = (TextFieldSelectionState) obj4;
                PointerInputScope payload2 = (PointerInputScope) obj3;
                Async.launch(coroutineScope2, null, new BindHandleLambda(mediaHandle, payload2, null, (byte) 1), 1);
                Async.launch(coroutineScope2, null, new BindHandleLambda(mediaHandle, payload2, null, (byte) 2), 1);
                // Starts three children over the same selection state and input scope: two
                // BindHandleLambda with ids 1 and 2, plus one built with its arguments in reverse
                // order. The last job is returned.
                return Async.launch(coroutineScope2, null, new BindHandleLambda(payload2, mediaHandle, null), 1);
            case 13:
                ObjectRef utils = (ObjectRef) this.$arg0;
                Recorder counter = (Recorder) obj4;
                Measurements measurements = (Measurements) obj3;
                CoroutineSingletons suspended12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The ObjectRef is shared across copies, because create hands the same reference
                // on. The first run only sets the flag. Each later run records the primary value
                // and adds the secondary to the counter. For example, a second run with primary 3
                // and secondary 2 records 3 and adds 2.
                if (Intrinsics.areEqual(utils.element, Boolean.TRUE)) {
                    counter.record(measurements.primary.getIntValue());
                    int count2 = measurements.secondary.getIntValue();
                    counter.counter.addAndGet(count2);
                }
                utils.element = Boolean.TRUE;
                return unit;
            default:
                CoroutineSingletons suspended13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Acts only while the unlock state is LockedState and the boolean flag is false.
                // The flag is set to true before the request, so repeated runs ask for biometric
                // unlock at most once while it stays true. A null manager still sets the flag.
                if (((UnlockState) ((MutableState) obj3).getValue()) instanceof LockedState) {
                    MutableState mutableState = (MutableState) obj4;
                    if (!((Boolean) mutableState.getValue()).booleanValue()) {
                        mutableState.setValue(true);
                        VaultFileManager vaultFileManager = (VaultFileManager) this.$arg0;
                        if (vaultFileManager != null) {
                            vaultFileManager.requestBiometricUnlock(new UnlockRequest((byte) 1), new UnlockRequest((byte) 22));
                        }
                    }
                    return unit;
                }
                return unit;
        }
    }
}
