package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherExecutor
implements Executor
{
    public TaskDispatcher dispatcher;

    @Override  public final void execute ( Runnable command )
    {TaskDispatcher dispatcher = this.dispatcher;
        DispatchPriority priority = DispatchPriority.DEFAULT;

        // Runs the command on the calling thread when the dispatcher says no dispatch is needed.
        // Otherwise it is queued with default priority.
        if ( dispatcher.needsDispatch( priority ) ) {
            dispatcher.dispatch( priority, command );
            return; }
        command.run();  }

    @Override  public final String toString ()
    {return this.dispatcher.toString();}
}
