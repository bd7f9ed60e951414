/*
 * Builds MediaStore write requests so the user can grant write access to media items. A request is
 * built only when at least one item in the list lacks write access, and it then covers every
 * item's content URI. The outcome is wrapped as a ready result holding the PendingIntent, a
 * not-needed marker, or a failure carrying the exception's class name and message.
 * requestWriteAccess runs a suspend lambda over the list and item on the IO dispatcher.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;

public final class MediaWriteRequestHelper {
    public final Context context;
    /**
     * The resolver is taken once from the context and reused for every write request.
     */
    public final ContentResolver resolver;

    public MediaWriteRequestHelper(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    public final Object requestWriteAccess(MediaItem item, List<MediaItem> list, Continuation continuation) {
        CoroutineDispatcher dispatcherIO = Dispatchers.getIO();
        // The lambda runs inside withContext on the IO dispatcher, and its return value becomes
        // the result of this call.
        return BuildersKt.withContext(Dispatchers.getIO(), new DataSuspendLambda(list, item, this, null, (byte) 4), continuation);
    }

    public final WriteRequestResult createWriteRequestResult(List<MediaItem> list) {
        try {
            // Exceptions thrown while building the intent are caught below and turned into a
            // failed result instead of propagating.
            PendingIntent pendingIntent = buildWriteRequestIntent(list);
            if (pendingIntent != null) {
                WriteRequestReady ready = new WriteRequestReady();
                ready.intent = pendingIntent;
                // The fence orders the intent write before the result object is handed out.
                VarHandle.storeStoreFence();
                return ready;
            }
            return WriteRequestNotNeeded.INSTANCE;
        } catch (Exception e) {
            String simpleName = e.getClass().getSimpleName();
            String message = e.getMessage();
            // The text has the form "ClassName: message", for example "SecurityException: denied";
            // a null message leaves nothing after the colon.
            String errorMessage = StringUtils.concat(simpleName, ": ", message == null ? "" : message);
            WriteRequestFailed failed = new WriteRequestFailed();
            failed.message = errorMessage;
            VarHandle.storeStoreFence();
            return failed;
        }
    }

    public final PendingIntent buildWriteRequestIntent(List<MediaItem> list) {
        // An empty list returns null straight away, which the caller reports as no request needed.
        if (!list.isEmpty()) {
            Iterator<MediaItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                // One item without write access is enough to request access for the whole list
                if (!iterator.next().isWritable) {
                    ArrayList<Uri> uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator<MediaItem> iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        uris.add(iterator2.next().contentUri());
                    }
                    // The request lists every item's URI, including items that are already
                    // writable.
                    return MediaStore.createWriteRequest(this.resolver, uris);
                }
            }
        }
        return null;
    }
}
