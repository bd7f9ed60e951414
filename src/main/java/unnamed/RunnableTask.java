/*
 * Delayed event-loop task that runs a wrapped Runnable when due; task must be set before the task
 * runs.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class RunnableTask extends EventLoopImplBase.DelayedTask {
    public Runnable task;

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        // Appends the wrapped Runnable to the base task's description.
        return new StringBuilder(super.toString()).append(this.task).toString();
    }

    public RunnableTask(long delay) {
        super(delay);
    }
}
