/*
 * Continuation that resumes PageCacheSync.reconcileEntries. invokeSuspend stores the resumed value
 * in result, sets the sign bit of label, and calls reconcileEntries again with this object, which
 * also carries two maps, a flag and a long for that call.
 */
package unnamed;

import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
    public Map spilledMap;
    public Map spilledOtherMap;
    public boolean spilledFlag;
    public long spilledValue;
    public Object result;
    public int label;
    public final PageCacheSync sync;

    public TransformContinuation(PageCacheSync pageCacheSync, Continuation continuation2) {
        super(continuation2);
        this.sync = pageCacheSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sync.reconcileEntries(null, null, false, 0L, this);
    }
}
