/*
 * Suspend lambda body shared by seven background tasks, chosen by kind. They delete document URIs
 * and count the failures, check that every id appears among media items, and run an action through
 * requestBiometricUnlock or directly. Others load one item by id, launch two drag jobs, pass an
 * item's id to a callback, or build a list of recent photos. The constructors fill L$0 and L$1
 * with kind-specific values. create copies these into a fresh instance bound to a new
 * continuation, and invoke calls create and then invokeSuspend on that copy.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import sh.hnet.gallery.GalleryApplication;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

public final class PhotoScheduler extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final byte kind;
    public Object L$0;
    public final Object L$1;

    /**
     * Kind 2 puts the manager in L$1 and the action in L$0, matching how case 2 of create rebuilds
     * it.
     */
    public PhotoScheduler(VaultFileManager vaultFileManager, Function0 actionHandler, Continuation continuation) {
        super(2, continuation);
        kind = 2;
        L$1 = vaultFileManager;
        L$0 = actionHandler;
    }

    /**
     * Sets only L$1; for kinds 1 and 4, create fills L$0 afterward from its own argument.
     */
    public PhotoScheduler(Object object, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.L$1 = object;
    }
    
    public PhotoScheduler(Object object, Object object1, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.L$0 = object;
        this.L$1 = object1;
    }
    
    @Override
    public final Continuation create(Continuation completion, Object object) {
        // Kinds 1 and 4 store the create argument in L$0, which invokeSuspend reads as the item
        // list or the scope; the other kinds rebuild from their own fields. Any kind outside 0 to
        // 5 yields a kind 6 instance.
        switch (kind) {
            case 0:
                return new PhotoScheduler((List) this.L$0, (VaultFileManager) this.L$1, completion, (byte) 0);
            case 1:
                PhotoScheduler PhotoScheduler2 = new PhotoScheduler( (ArrayList) this.L$1, completion, (byte) 1);
                PhotoScheduler2.L$0 = object;
                return PhotoScheduler2;
            case 2:
                return new PhotoScheduler((VaultFileManager) this.L$1, (Function0) L$0, completion);
            case 3:
                return new PhotoScheduler( (GalleryApplication) this.L$0, (Long) this.L$1, completion, (byte) 3);
            case 4:
                PhotoScheduler PhotoScheduler4 = new PhotoScheduler((DragController) this.L$1, completion, (byte) 4);
                PhotoScheduler4.L$0 = object;
                return PhotoScheduler4;
            case 5:
                return new PhotoScheduler((Function2) this.L$0, (MediaItem) this.L$1, completion, (byte) 5);
        }
        return new PhotoScheduler((ResultMapper) this.L$0, (GalleryApplication) this.L$1, completion, (byte) 6);
    }
    
    @Override
    public final Object invoke(Object object, Object obj2) {
        // Kinds 2 and 5 drop what invokeSuspend returns and give Unit; the other kinds return it.
        switch (kind) {
            case 0:
                return ((PhotoScheduler)create((Continuation)obj2, (CoroutineScope)object)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PhotoScheduler)create((Continuation)obj2, (List)object)).invokeSuspend(Unit.INSTANCE);
            case 2:
                ((PhotoScheduler)create((Continuation)obj2, (CoroutineScope)object)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                return ((PhotoScheduler)create((Continuation)obj2, (CoroutineScope)object)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((PhotoScheduler)create((Continuation)obj2, (CoroutineScope)object)).invokeSuspend(Unit.INSTANCE);
            case 5:
                ((PhotoScheduler)create((Continuation)obj2, (CoroutineScope)object)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
        return ((PhotoScheduler)create((Continuation)obj2, (CoroutineScope)object)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object object) {
        int i = 0;
        Unit unit = Unit.INSTANCE;
        Object object2 = this.L$1;
        Object obj2 = this.L$0;
        switch (kind) {
            case 0:
                // throwOnFailure rethrows if the resumed value carries a failure, before any work
                // starts.
                ResultKt.throwOnFailure(object);
                List list = (List) obj2;
                VaultFileManager vaultFileManager = (VaultFileManager) object2;
                if (!list.isEmpty()) {
                    for (Uri uri : (List<Uri>) list) {
                        boolean z = true;
                        try {
                            // A delete that returns false or throws leaves z true, so both count
                            // as failures; for example, three URIs with one exception and one
                            // false return give 2.
                            z = !DocumentsContract.deleteDocument(vaultFileManager.activity.getContentResolver(), uri);
                        } catch (Exception unused) {
                        }
                        // counts the documents that could not be deleted
                        if (z && ++i < 0) {
                            // If the counter wraps past Integer.MAX_VALUE it turns negative and
                            // throwCountOverflow is called.
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                return new Integer(i);
            case 1:
                List list2 = (List) obj2;
                ResultKt.throwOnFailure(object);
                // A null item list gives false. Otherwise each id in the array list must equal the
                // id of some MediaItem, the first unmatched id returns false, and an empty id list
                // gives true. For example, ids [4, 9] against items 9 and 4 give true, while [4,
                // 7] stops with false at 7.
                if (list2 != null) {
                    ArrayList arrayList = (ArrayList) object2;
                    if (!arrayList.isEmpty()) {
                        Iterator it = arrayList.iterator();
                        outer:
                        while (it.hasNext()) {
                            long longValue = ((Number) it.next()).longValue();
                            // An empty item list can match nothing, so the first id already fails.
                            if (list2.isEmpty()) {
                                return Boolean.FALSE;
                            }
                            Iterator it2 = list2.iterator();
                            while (it2.hasNext()) {
                                if (((MediaItem) it2.next()).id == longValue) {
                                    continue outer;
                                }
                            }
                            return Boolean.FALSE;
                        }
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 2:
                ResultKt.throwOnFailure(object);
                VaultFileManager vaultFileManager2 = (VaultFileManager) object2;
                // Without a manager the action runs at once; with one, it is handed to
                // requestBiometricUnlock with an UnlockRequest of kind 2.
                if (vaultFileManager2 != null) {
                    vaultFileManager2.requestBiometricUnlock(new UnlockRequest((byte) 2), (Function0)L$0);
                } else {
                    ((Function0)L$0).invoke();
                }
                return unit;
            case 3:
                ResultKt.throwOnFailure(object);
                // Looks up the id held in L$1 through the repository's getById, passing the string
                // external.
                return ((GalleryApplication)obj2).getFactRepository().getById((Long)object2, "external");
            case 4:
                CoroutineScope coroutineScope = (CoroutineScope)obj2;
                ResultKt.throwOnFailure(object);
                DragController DragController = (DragController)object2;
                // Both DragJobs are launched in the scope passed to create; only the second
                // launch's Job is returned.
                Async.launch(coroutineScope, null, new DragJob(DragController, (Continuation)null, (byte) 0), 3);
                return Async.launch(coroutineScope, null, new DragJob(DragController, (Continuation)null, (byte) 1), 3);
            case 5:
                ResultKt.throwOnFailure(object);
                Function2 function = (Function2)obj2;
                Long id = new Long(((MediaItem)object2).id);
                // The callback gets a null continuation, and its return value is dropped.
                function.invoke(id, (Continuation)null);
                return unit;
        }
        // Runs two queries of up to 300 images each: images with a positive date taken, newest
        // first, and images without one, newest by modification and then by addition date.
        ResultKt.throwOnFailure(object);
        ResultMapper ResultMapper = (ResultMapper)obj2;
        GalleryApplication GalleryApplication = (GalleryApplication)object2;
        MediaRepository MediaFileRepository = GalleryApplication.getFactRepository();
        Bundle queryArgs = new Bundle();
        queryArgs.putString("android:query-arg-sql-selection", "media_type = 1 AND datetaken > 0");
        queryArgs.putString("android:query-arg-sql-sort-order", "datetaken DESC");
        queryArgs.putInt("android:query-arg-limit", 300);
        Collection dateTakenItems = MediaFileRepository.queryWithArgs(queryArgs);
        EmptyList emptyList = EmptyList.INSTANCE;
        // A null result from either query is replaced by an empty list, so the merge below never
        // sees null.
        if (dateTakenItems == null) {
            dateTakenItems = emptyList;
        }
        Bundle queryArgs2 = new Bundle();
        queryArgs2.putString("android:query-arg-sql-selection", "media_type = 1 AND (datetaken IS NULL OR datetaken <= 0)");
        queryArgs2.putString("android:query-arg-sql-sort-order", "date_modified DESC, date_added DESC");
        queryArgs2.putInt("android:query-arg-limit", 300);
        ArrayList dateAddedItems = MediaFileRepository.queryWithArgs(queryArgs2);
        // The final order comes from DEFAULT_ORDER, not from either query's sort. For example, 300
        // plus 120 candidates give 420, sorted and cut to 300.
        return ResultMapper.map(CollectionsKt.take(CollectionsKt.sortedWith(CollectionsKt.plus(dateTakenItems, dateAddedItems != null ? dateAddedItems : emptyList), MediaItem.DEFAULT_ORDER), 300));
    }
}
