/*
 * Runs one of five suspend bodies, chosen by the kind byte, so one class serves coroutines with up
 * to four captured values. The coroutine machinery calls create, which copies the captured values
 * into a fresh instance with the same kind. invoke, or a resume, then runs invokeSuspend, which
 * switches on kind. Kind 0 starts two child jobs on its scope, and kind 1 writes ContentValues to
 * media items or asks a mapper for a write-request PendingIntent. Kind 2 copies a file into a
 * media item, kind 3 writes EXIF capture time, and any other kind queries images from near the
 * same calendar day in earlier years.
 */
package unnamed;

import kotlin.collections.EmptyList;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import android.app.PendingIntent;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.exifinterface.media.ExifInterface;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sh.hnet.gallery.GalleryApplication;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlinx.coroutines.CoroutineStart;

public final class MediaUpdateCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * Selects the body in create, invoke and invokeSuspend; create turns any value other than 0 to
     * 3 into kind 4.
     */
    public final byte kind;

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * For kind 0 this is the CoroutineScope that create stores; for the other kinds it is the
     * first captured value, such as the item list or the Context.
     */
    public Object receiver;

    /**
     * Kind 0 constructor; receiver stays null here and is filled in by create with the scope it is
     * given.
     */
    public MediaUpdateCoroutine(PointerInputScope payload, InputTarget targetHolder, TextFieldSelectionManager actionHolder, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.arg1 = payload;
        this.arg2 = targetHolder;
        this.arg3 = actionHolder;
    }

    /**
     * Constructor for kinds 1 to 4. The argument order must match the casts in create and
     * invokeSuspend; for kind 3 that is Context, MediaItem, the EXIF date-time text, then the
     * offset text.
     */
    public MediaUpdateCoroutine(Object o, Object o2, Object o3, Object obj, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.receiver = o;
        this.arg1 = o2;
        this.arg2 = o3;
        this.arg3 = obj;
    }

    /**
     * Creates a fresh copy bound to the scope and runs it at once, with Unit as the resume value.
     * Kinds 0 and 2 drop the body's result and return Unit; the other kinds return it: a
     * write-request outcome, a Boolean or the mapper's result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
            case 2:
                ((MediaUpdateCoroutine) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            case 1:
            case 3:
            case 4:
                return ((MediaUpdateCoroutine) create(continuation, scope)).invokeSuspend(unit);
            default:
                return ((MediaUpdateCoroutine) create(continuation, scope)).invokeSuspend(unit);
        }
    }

    /**
     * Only kind 0 binds the incoming value, the scope, as receiver; the other kinds carry over
     * this.receiver and ignore that value.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte b = this.kind;
        Object obj2 = this.arg3;
        Object obj3 = this.arg2;
        Object obj4 = this.arg1;
        switch (b) {
            case 0:
                MediaUpdateCoroutine mediaUpdateCoroutine = new MediaUpdateCoroutine((PointerInputScope) obj4, (InputTarget) obj3, (TextFieldSelectionManager) obj2, continuation);
                mediaUpdateCoroutine.receiver = obj;
                return mediaUpdateCoroutine;
            case 1:
                return new MediaUpdateCoroutine((List) this.receiver, (ResultMapper) obj4, (MediaWriteRequestHelper) obj3, (ResultMapper) obj2, continuation, (byte) 1);
            case 2:
                return new MediaUpdateCoroutine((VaultMediaWriter) this.receiver, (MediaItem) obj4, (File) obj3, (Function0) obj2, continuation, (byte) 2);
            case 3:
                return new MediaUpdateCoroutine((Context) this.receiver, (MediaItem) obj4, (String) obj3, (String) obj2, continuation, (byte) 3);
            default:
                return new MediaUpdateCoroutine((ResultMapper) this.receiver, (GalleryApplication) obj4, (LocalDate) obj3, (ZoneId) obj2, continuation, (byte) 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.kind;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.arg3;
        Object obj3 = this.arg2;
        Object obj4 = this.arg1;

        switch (b) {
            case 0:
                CoroutineScope scope = (CoroutineScope) this.receiver;
                // Rethrows if the coroutine was resumed with a failure, before any work starts.
                ResultKt.throwOnFailure(obj);

                CoroutineStart startMode = CoroutineStart.DEFAULT;
                // Starts two children on the receiving scope, each given the pointer scope; the
                // first also gets the input target and the second the selection manager.
                TaskBatchRunner lambda1 = new TaskBatchRunner((PointerInputScope) obj4, (InputTarget) obj3, null, (byte) 0);
                Async.launch(scope, null, lambda1, 1);

                SuspendDispatchLambda lambda2 = new SuspendDispatchLambda((PointerInputScope) obj4, (TextFieldSelectionManager) obj2, null, (byte) 16);
                Async.launch(scope, null, lambda2, 1);

                return unit;

            case 1:
                ResultKt.throwOnFailure(obj);
                List items = (List) this.receiver;

                // An empty list writes nothing and yields WriteRequestNotNeeded.INSTANCE.
                Object outcome = WriteRequestNotNeeded.INSTANCE;
                if (!items.isEmpty()) {
                    // Only when every item is flagged are the values written directly; otherwise a request intent is built
                    boolean allFlagged = true;
                    for (Object element : items) {
                        if (!((MediaItem) element).isWritable) {
                            allFlagged = false;
                            break;
                        }
                    }
                    // If even one item is not flagged, nothing is written. The item URIs go to the
                    // mapper instead, which must return a PendingIntent. Any exception becomes a
                    // WriteRequestFailed with the text "SimpleName: message", for example
                    // "IllegalStateException: " when the message is null.
                    if (!allFlagged) {
                        try {
                            ResultMapper mapper = (ResultMapper) obj2;
                            int capacity = CollectionsKt.collectionSizeOrDefault(items, 10);
                            ArrayList list = new ArrayList(capacity);
                            Iterator iterator = items.iterator();
                            while (iterator.hasNext()) {
                                list.add(((MediaItem) iterator.next()).contentUri());
                            }
                            // A mapper result that is not a PendingIntent fails the cast with a
                            // ClassCastException, which the catch also reports as a
                            // WriteRequestFailed.
                            PendingIntent intent = (PendingIntent) mapper.map(list);
                            // A null intent throws a NullPointerException here, and the catch
                            // below turns it into a WriteRequestFailed.
                            intent.getClass();

                            WriteRequestReady result = new WriteRequestReady();
                            result.intent = intent;
                            outcome = result;
                        } catch (Exception e) {
                            String name = e.getClass().getSimpleName();
                            String msg = e.getMessage();
                            if (msg == null) msg = "";
                            String combined = StringUtils.concat(name, ": ", msg);

                            WriteRequestFailed errorResult = new WriteRequestFailed();
                            errorResult.message = combined;
                            outcome = errorResult;
                        }
                        return outcome;
                    } else {
                        try {
                            // The first mapper gets this single ContentValues and its return value
                            // is ignored, so only what ends up in this object is written, with the
                            // same values for every item.
                            ContentValues values = new ContentValues();
                            ((ResultMapper) obj4).map(values);

                            Iterator iterator = items.iterator();
                            // Updates run one item at a time. If one update throws, the earlier
                            // updates stay applied, the rest are skipped, and a WriteRequestFailed
                            // is returned.
                            while (iterator.hasNext()) {
                                MediaItem item = (MediaItem) iterator.next();
                                MediaWriteRequestHelper helper = (MediaWriteRequestHelper) obj3;
                                // Updates each item by its content URI, with no where clause,
                                // through the helper's ContentResolver.
                                helper.resolver.update(item.contentUri(), values, null);
                            }
                        } catch (Exception e) {
                            String name = e.getClass().getSimpleName();
                            String msg = e.getMessage();
                            if (msg == null) msg = "";
                            String combined = StringUtils.concat(name, ": ", msg);

                            WriteRequestFailed errorResult = new WriteRequestFailed();
                            errorResult.message = combined;
                            return errorResult;
                        }
                        // When every update succeeds the result is WriteRequestNotNeeded, the same
                        // as for an empty list.
                        return WriteRequestNotNeeded.INSTANCE;
                    }
                }
                return WriteRequestNotNeeded.INSTANCE;

            case 2:
                File pendingFile = (File) obj3;
                ResultKt.throwOnFailure(obj);
                // Once the try is entered, the file is deleted whether the write and the callback
                // succeed or throw; exceptions are not caught here and reach the caller.
                try {
                    VaultMediaWriter receiver = (VaultMediaWriter) this.receiver;
                    MediaItem item = (MediaItem) obj4;
                    ContentResolver resolver = receiver.resolver;
                    // Null check: a null resolver throws a NullPointerException before anything is
                    // written, and the file is still deleted.
                    resolver.getClass();

                    // The callback runs only after writeTo returns normally.
                    Clamp.writeTo(resolver, item, pendingFile);
                    ((Function0) obj2).invoke();
                } finally {
                    pendingFile.delete();
                }
                return unit;

            case 3:
                ResultKt.throwOnFailure(obj);
                try {
                    Context receiver = (Context) this.receiver;
                    MediaItem item = (MediaItem) obj4;
                    ContentResolver resolver = receiver.getContentResolver();
                    // Opens the item's content for reading and writing; a null descriptor returns
                    // false without touching EXIF.
                    ParcelFileDescriptor pfd = resolver.openFileDescriptor(item.contentUri(), "rw");
                    if (pfd == null) return false;
                    try {
                        // Writes the first string as DateTimeOriginal and the second as
                        // OffsetTimeOriginal, then saveAttributes stores them through the
                        // descriptor.
                        ExifInterface exif = new ExifInterface(pfd.getFileDescriptor());
                        exif.setAttribute("DateTimeOriginal", (String) obj3);
                        exif.setAttribute("OffsetTimeOriginal", (String) obj2);
                        exif.saveAttributes();
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(pfd, t);
                        }
                    }
                    // Closing here happens only on the success path; an exception from close also
                    // yields false.
                    pfd.close();
                    return true;
                } catch (Exception e) {
                    return false;
                }

            default:
                ResultKt.throwOnFailure(obj);
                // Kind 4 body: builds one date window per earlier year, queries the matching
                // images and passes the rows to the mapper.
                ResultMapper mapper = (ResultMapper) this.receiver;
                MediaRepository repository = ((GalleryApplication) obj4).getFactRepository();
                LocalDate date = (LocalDate) obj3;
                date.getClass();
                ZoneId zone = (ZoneId) obj2;
                zone.getClass();

                // Years run from the year before date down to 1970 inclusive; for 2024-03-15 that
                // is 2023 to 1970, 54 windows. A date in 1970 or earlier gives no years, so no
                // query runs and the mapper gets an empty list.
                int startYear = date.getYear() - 1;
                IntProgression years = IntProgression.Companion.fromClosedRange(startYear, 1970, -1);
                int collectionCapacity = CollectionsKt.collectionSizeOrDefault(years, 10);
                ArrayList windows = new ArrayList(collectionCapacity);

                for (Iterator iterator = years.iterator(); iterator.hasNext(); ) {
                    int year = ((IntIterator) iterator).nextInt();
                    LocalDate anniversary;

                    // A Feb 29 date lands on Feb 28 in years that are not leap years, for example
                    // 2024-02-29 becomes 2023-02-28.
                    if (date.getMonthValue() == 2 && date.getDayOfMonth() == 29 && !Year.isLeap(year)) {
                        anniversary = LocalDate.of(year, 2, 28);
                    } else {
                        anniversary = date.withYear(year);
                    }
                    anniversary.getClass();

                    // Each window spans 17 whole days in the given zone, from 8 days before the
                    // anniversary to the last millisecond of 8 days after it. For 2023-03-15 that
                    // is 2023-03-07T00:00 to 2023-03-23T23:59:59.999.
                    long start = anniversary.minusDays(8L).atStartOfDay(zone).toInstant().toEpochMilli();
                    long end = anniversary.plusDays(9L).atStartOfDay(zone).toInstant().toEpochMilli() - 1L;
                    windows.add(new DateWindow(start, end));
                }

                repository.getClass();

                Object matches = EmptyList.INSTANCE;
                ArrayList rows;

                // With no windows nothing is queried; rows stays null and the EmptyList default is
                // used.
                if (windows.isEmpty()) {
                    rows = null;
                } else {
                    String datetakenClause = MediaRepository.joinWithOr(windows, "datetaken");
                    String modifiedClause = MediaRepository.joinWithOr(windows, "date_modified");
                    String addedClause = MediaRepository.joinWithOr(windows, "date_added");

                    // Each row is tested on one timestamp only: datetaken when it is positive,
                    // else date_modified when positive, else date_added. Every branch also
                    // requires media_type 1.
                    String sql = StringUtils.concat(
                            StringUtils.startBuilder(
                                    "media_type = 1 AND ((datetaken > 0 AND ",
                                    datetakenClause,
                                    ") OR ((datetaken IS NULL OR datetaken <= 0) AND date_modified > 0 AND ",
                                    modifiedClause,
                                    ") OR ((datetaken IS NULL OR datetaken <= 0) AND (date_modified IS NULL OR date_modified <= 0) AND "),
                                    addedClause,
                                    "))"
                    );

                    // datetaken is in milliseconds, date_modified and date_added in seconds
                    ArrayList msArgs = new ArrayList();
                    int windowCount = windows.size();
                    for (int i = 0; i < windowCount; ++i) {
                        DateWindow w = (DateWindow) windows.get(i);
                        // Each window adds its start, then its end.
                        CollectionsKt.addAll(msArgs, ArraysKt.asList(new String[]{String.valueOf(w.start), String.valueOf(w.end)}));
                    }

                    ArrayList secArgs = new ArrayList();
                    for (int i = 0; i < windowCount; ++i) {
                        DateWindow w = (DateWindow) windows.get(i);
                        // floorDiv rounds toward negative infinity, so windows before 1970 keep
                        // the enclosing second: -500 ms becomes -1, not 0.
                        CollectionsKt.addAll(secArgs, ArraysKt.asList(new String[]{String.valueOf(Math.floorDiv(w.start, 1000L)), String.valueOf(Math.floorDiv(w.end, 1000L))}));
                    }

                    Bundle queryArgs = new Bundle();
                    // Passes the selection and its arguments in a Bundle, under ContentResolver's
                    // SQL selection query-arg keys.
                    queryArgs.putString("android:query-arg-sql-selection", sql);
                    // The order matches the clauses in sql: millisecond pairs for datetaken, then
                    // the seconds pairs twice, for date_modified and date_added; 54 windows give
                    // 324 arguments.
                    List allArgs = CollectionsKt.plus(CollectionsKt.plus(msArgs, secArgs), secArgs);
                    queryArgs.putStringArray("android:query-arg-sql-selection-args", (String[]) allArgs.toArray(new String[0]));

                    rows = repository.queryWithArgs(queryArgs);
                }

                // A null result from the repository also falls back to the empty list.
                if (rows != null) matches = rows;

                // The mapper's return value becomes the coroutine's result.
                return mapper.map(matches);
        }
    }
}
