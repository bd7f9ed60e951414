/*
 * Record of one select clause registered with a SelectImplementation owner, holding its key, the
 * functions passed as starter and ender, a tag, a timeout and whatever registration left in
 * result. dispatch releases that result.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.selects.SelectImplementation;

public final class TaskHolder {
    public final Object key;
    public final Function3 start;
    public final Object tag;
    public final SelectImplementation owner;
    public Object result;
    public final Function3 end;
    public final SuspendLambdaBase timeout;
    /**
     * Stays -1 until an index is assigned; it is the index that dispatch passes to the segment's
     * onCancellation.
     */
    public int index;

    public TaskHolder(SelectImplementation taskOwner, Object key, Function3 starter, Function3 ender, Object tag, SuspendLambdaBase timeout, Function3 environment) {
        this.owner = taskOwner;
        this.key = key;
        this.start = starter;
        this.end = ender;
        this.tag = tag;
        this.timeout = timeout;
        this.index = -1;
    }

    /**
     * A Segment result is told of cancellation at this index with the owner's context. A
     * DisposableHandle result is disposed. Null or any other result is ignored.
     */
    public final void dispatch() {
        Object current = this.result;
        if (current instanceof Segment) {
            ((Segment) current).onCancellation(this.index, null, this.owner.getContext());
            return;
        }
        DisposableHandle cancellable = null;
        if (current instanceof DisposableHandle) {
            cancellable = (DisposableHandle) current;
        }
        if (cancellable != null) {
            cancellable.dispose();
        }
    }
}
