/*
 * Links a child job to its parent, where getJob() is the parent. When the parent starts
 * cancelling, invoke hands the parent to the child's parentCancelled, and childCancelled passes a
 * child's cancellation cause up to the parent.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobNode;

public final class ChildHandleNode extends JobNode implements ChildHandle {
    public ChildJob job;

    @Override
    public final boolean childCancelled(Throwable cause) {
        return getJob().childCancelled(cause);
    }

    @Override
    public final Job getParent() {
        return getJob();
    }

    @Override
    public final boolean getOnCancelling() {
        // Always true: the child is told as soon as its parent starts cancelling.
        return true;
    }

    @Override
    public final void invoke(Throwable params) {
        job.parentCancelled(getJob());
    }
}
