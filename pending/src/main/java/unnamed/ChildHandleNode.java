package unnamed;

import kotlinx.coroutines.Job;

public final class ChildHandleNode extends JobCompletionNode implements ChildJobHandle {
    public JobImpl job;

    @Override
    public final boolean childCancelled(Throwable cause) {
        return getJob().onChildCancelled(cause);
    }

    @Override
    public final Job getParent() {
        return getJob();
    }

    @Override
    public final boolean shouldCancelParent() {
        // Always true, so this handle never declines to cancel its parent.
        return true;
    }

    @Override
    public final void invoke(Throwable params) {
        // Passes the job from getJob() to this node's job field.
        job.onParentCancelled(getJob());
    }
}
