/*
 * Packs six small coroutine bodies into one class, chosen by the kind byte and fed from receiver
 * and captured1 to captured4. A call runs invoke, then create, which builds a fresh instance with
 * the same kind and captures, then invokeSuspend on that copy. The bodies: launch two tasks for a
 * layout node; mirror a date into a text field; place a projection once; start an input check as
 * text grows; load or stop a player for a page; copy vault entries into new documents under a tree
 * URI. No body suspends; each finishes within one invokeSuspend call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Pair;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.spec.SecretKeySpec;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.io.CloseableKt;
import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.JobKt;
import androidx.compose.foundation.relocation.BringIntoViewResponderNode;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.TextFieldStateKt;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.CalendarModelImpl;
import androidx.compose.material3.internal.DateInputFormat;

public final class SuspendWorker extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * Picks both the body run by invokeSuspend and the casts applied by create; any value other
     * than 0 to 4 acts as 5, and create turns it into 5.
     */
    public final byte kind;
    /**
     * Kinds 1, 2 and 4 take it from the constructor; for kinds 0, 3 and 5, create sets it to the
     * value passed to invoke.
     */
    public Object receiver;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;

    /**
     * Leaves receiver null; create fills it in right after construction for kinds 0, 3 and 5.
     */
    public SuspendWorker(Object first, Object second, Object third, Object fourth, Continuation continuation, byte type) {
        super(2, continuation);
        kind = type;
        captured1 = first;
        captured2 = second;
        captured3 = third;
        captured4 = fourth;
    }

    /**
     * Used for kinds 1, 2 and 4, whose receiver is fixed at creation and copied into every new
     * instance.
     */
    public SuspendWorker(Object value, Object first, Object second, Object third, Object fourth, Continuation continuation, byte type) {
        super(2, continuation);
        kind = type;
        receiver = value;
        captured1 = first;
        captured2 = second;
        captured3 = third;
        captured4 = fourth;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    return ((SuspendWorker) create((Continuation) continuation, scope)).invokeSuspend(unit);
                }
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    ((SuspendWorker) create((Continuation) continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    ((SuspendWorker) create((Continuation) continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    // Kind 3 is the only kind driven by a CharSequence instead of a
                    // CoroutineScope.
                    CharSequence sequence = (CharSequence) value;
                    ((SuspendWorker) create((Continuation) continuation, sequence)).invokeSuspend(unit);
                    return unit;
                }
            case 4:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    ((SuspendWorker) create((Continuation) continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    return ((SuspendWorker) create((Continuation) continuation, scope)).invokeSuspend(unit);
                }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (kind) {
            case 0:
                {
                    SuspendWorker worker = new SuspendWorker((BringIntoViewResponderNode) captured1, (LayoutCoordinates) captured2, (Function0) captured3, (Function0) captured4, continuation, (byte) 0);
                    worker.receiver = value;
                    return worker;
                }
            case 1:
                return new SuspendWorker((Long) receiver, (CalendarModel) captured1, (DateInputFormat) captured2, (Locale) captured3, (TextFieldState) captured4, continuation, (byte) 1);
            case 2:
                return new SuspendWorker((Projection) receiver, (Double) captured1, (Double) captured2, (List) captured3, (MutableState) captured4, continuation, (byte) 2);
            case 3:
                {
                    SuspendWorker worker = new SuspendWorker((IntRef) captured1, (SearchBarState) captured2, (CoroutineScope) captured3, (State) captured4, continuation, (byte) 3);
                    worker.receiver = value;
                    return worker;
                }
            case 4:
                return new SuspendWorker((PageEntry) receiver, (Map) captured1, (ExoPlayer) captured2, (MutableIntState) captured3, (MutableState) captured4, continuation, (byte) 4);
            default:
                {
                    SuspendWorker worker = new SuspendWorker((VaultStorage) captured1, (Uri) captured2, (List) captured3, (Function1) captured4, continuation, (byte) 5);
                    worker.receiver = value;
                    return worker;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int index = 0;
            switch (kind) {
                case 0:
                    {
                        CoroutineScope scope = (CoroutineScope) receiver;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        BringIntoViewResponderNode host = (BringIntoViewResponderNode) captured1;
                        LayoutCoordinates tracker = (LayoutCoordinates) captured2;
                        Function0 session = (Function0) captured3;
                        // The first task gets host, tracker and session; the second gets host and
                        // sink, and the second launch's result is what this body returns.
                        Async.launch(scope, null, new ChildIntoViewTask(host, tracker, session, null, (byte) 10), 3);
                        Function0 sink = (Function0) captured4;
                        return Async.launch(scope, null, new SuspendDispatchLambda(host, sink, null, (byte) 9), 3);
                    }
                case 1:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        Number millis = (Long) receiver;
                        // A null date leaves the text field as it is.
                        if (millis != null) {
                            CalendarModel dateConfig = (CalendarModel) captured1;
                            DateInputFormat formatSpec = (DateInputFormat) captured2;
                            Locale locale = (Locale) captured3;
                            TextFieldState valueHolder = (TextFieldState) captured4;
                            long longValue = millis.longValue();
                            // Only the local date in the calendar's UTC zone is shown; the time of
                            // day is dropped.
                            String format = CalendarModelImpl.Companion.formatWithPattern(longValue, formatSpec.getPatternWithoutDelimiters(), locale, dateConfig.getFormatterCache$material3());
                            // The field is written only when the text differs, so a matching value
                            // does not move the cursor to the end while the user edits.
                            if (!Intrinsics.areEqual(valueHolder.getText().toString(), format)) {
                                TextFieldStateKt.setTextAndPlaceCursorAtEnd(valueHolder, format);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        Unit unit = Unit.INSTANCE;
                        List points = (List) captured3;
                        Double longitude = (Double) captured2;
                        Projection pathController = (Projection) receiver;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        MutableState placed = (MutableState) captured4;
                        // Runs only until the projection has been placed, and only once the high
                        // 32 bits of packedSize are non-zero.
                        if (!(Boolean) placed.getValue() && (int) (pathController.packedSize() >> 32) != 0) {
                            Double latitude = (Double) captured1;
                            // Both coordinates must be present to move to them; if either is
                            // missing, the points are fitted instead.
                            if (latitude != null && longitude != null) {
                                pathController.moveTo(latitude, longitude);
                                placed.setValue(Boolean.TRUE);
                            } else if (!points.isEmpty()) {
                                pathController.fit(points);
                                placed.setValue(Boolean.TRUE);
                            } else {
                                // With nothing to show, the view is centred at 0.5, 0.5 with zoom
                                // 0, but placed stays false, so a later run that has coordinates
                                // or points can still place it.
                                pathController.setX(0.5);
                                pathController.setY(0.5);
                                pathController.zoomState.setDoubleValue(0.0);
                                pathController.invalidate();
                            }
                        }
                        return unit;
                    }
                case 3:
                    {
                        SearchBarState inputState = (SearchBarState) captured2;
                        CharSequence text = (CharSequence) receiver;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        int length = text.length();
                        IntRef parseState = (IntRef) captured1;
                        // Only start a check when the text grew and checking is enabled.
                        if (length > parseState.element && (Boolean) ((State) captured4).getValue() && !inputState.isAnimating()) {
                            Async.launch((CoroutineScope) captured3, null, new InputCheckTask(inputState, null, (byte) 3), 3);
                        }
                        // The length is stored every time, so a deletion lowers the baseline:
                        // going from 3 to 4 can start a check, 4 to 2 cannot, and then 2 to 3 can.
                        parseState.element = length;
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        Unit unit = Unit.INSTANCE;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        PageEntry page = (PageEntry) receiver;
                        if (page != null) {
                            Map items = (Map) captured1;
                            long mediaId = page.id;
                            // The map is looked up with a boxed Long id, and a missing entry is
                            // handled like a non-video page.
                            MediaItem media = (MediaItem) items.get(new Long(mediaId));
                            if (media != null && media.isVideo) {
                                MutableIntState pager = (MutableIntState) captured3;
                                int pageIndex = page.index;
                                // For a video, the pager index is set first; then the player gets
                                // the item, is prepared, and plays or waits according to the
                                // stored flag.
                                pager.setIntValue(pageIndex);
                                ExoPlayer playbackController = (ExoPlayer) captured2;
                                Uri uri = media.contentUri();
                                playbackController.setMediaItem(androidx.media3.common.MediaItem.fromUri(uri));
                                ((ExoPlayer) captured2).prepare();
                                ((ExoPlayer) captured2).setPlayWhenReady(GalleryComposables.readBoolean((MutableState) captured4));
                            } else {
                                ExoPlayer playbackController = (ExoPlayer) captured2;
                                // A non-video page stops playback; a null page changes nothing.
                                playbackController.stop();
                                // Removes every queued item and rebuilds the shuffle order and timeline.
                                playbackController.clearMediaItems();
                            }
                        }
                        return unit;
                    }
                default:
                    {
                        CoroutineScope coroutineScope = (CoroutineScope) receiver;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        VaultStorage storage = (VaultStorage) captured1;
                        ContentResolver contentResolver = storage.resolver;
                        // The key and parent folder are resolved once, before the loop. A failure
                        // here skips the per-entry handling and ends the export before any
                        // document is created.
                        SecretKeySpec secretKeySpec = storage.requireKeySpec();
                        Uri tree = (Uri) captured2;
                        // Turns the tree URI into the document URI of the tree's root, which is
                        // the parent passed to createDocument.
                        Uri folder = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
                        ArrayList errors = new ArrayList<>();
                        Iterator iterator = ((List) captured3).iterator();
                        while (iterator.hasNext()) {
                            // index counts entries started, from 1. It is passed to the progress
                            // callback after each entry, whether the entry failed or not.
                            index++;
                            IndexEntry entry = (IndexEntry) iterator.next();
                            // Checked between entries, outside the per-entry catch: cancellation
                            // ends the whole export before the next document is created, and a
                            // copy already running is not interrupted by it.
                            JobKt.ensureActive(coroutineScope.getCoroutineContext());
                            Uri created = null;
                            try {
                                created = DocumentsContract.createDocument(contentResolver, folder, entry.mimeType, entry.displayName);
                                // A null result becomes an IOException so it is handled like any
                                // other failure.
                                if (created == null) {
                                    throw new IOException("Not created");
                                }
                                kotlin.Pair opened = storage.openEncrypted(entry, secretKeySpec);
                                VaultReader vaultReader = (VaultReader) opened.getFirst();
                                // The second element of the pair is the file stream under the
                                // reader; it is closed last, after the output and the wrapping
                                // stream.
                                FileInputStream fileInputStream = (FileInputStream) opened.getSecond();
                                try {
                                    InputStream inputStream = new VaultInputStream(vaultReader);
                                    try {
                                        OutputStream outputStream = contentResolver.openOutputStream(created);
                                        if (outputStream == null) {
                                            throw new IOException("Not writable");
                                        }
                                        try {
                                            // Copies with a 262144-byte buffer until the input
                                            // ends.
                                            ByteStreamsKt.copyTo(inputStream, outputStream, 262144);
                                        } catch (Throwable failure) {
                                            // closeFinally closes the stream; if closing also
                                            // fails, it adds that failure to the original as
                                            // suppressed before the original is rethrown.
                                            CloseableKt.closeFinally(outputStream, failure);
                                            throw failure;
                                        }
                                        outputStream.close();
                                    } catch (Throwable failure) {
                                        CloseableKt.closeFinally(inputStream, failure);
                                        throw failure;
                                    }
                                    inputStream.close();
                                } catch (Throwable failure) {
                                    CloseableKt.closeFinally(fileInputStream, failure);
                                    throw failure;
                                }
                                CloseableKt.closeFinally(fileInputStream, null);
                            } catch (Exception e) {
                                // Drop the partially written document before reporting the failure.
                                if (created != null) {
                                    try {
                                        DocumentsContract.deleteDocument(contentResolver, created);
                                    } catch (Exception ignored) {}
                                }
                                String name = entry.displayName;
                                String simpleName = e.getClass().getSimpleName();
                                String message = e.getMessage();
                                // Failures are collected rather than thrown, as in "a.jpg:
                                // IOException – Not writable"; the dash and message are left out
                                // when the exception has no message.
                                errors.add(name + ": " + simpleName + (message != null ? " \u2013 ".concat(message) : ""));
                            }
                            ((Function1) captured4).invoke(new Integer(index));
                        }
                        // An empty list means every entry was copied.
                        return errors;
                    }
            }
        } catch (Throwable undeclared) {
            // Rethrows the original Throwable without wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown as it is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
