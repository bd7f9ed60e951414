/*
 * Lets a coroutine dispatcher serve as a plain Executor: a command is dispatched when the
 * dispatcher reports dispatch is needed for an empty context, and otherwise runs at once on the
 * calling thread before execute returns.
 */
package unnamed;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherExecutor
implements Executor
{
    public CoroutineDispatcher dispatcher;

    @Override  public final void execute ( Runnable command )
    {CoroutineDispatcher dispatcher = this.dispatcher;
        CoroutineContext priority = EmptyCoroutineContext.INSTANCE;

        if ( dispatcher.isDispatchNeeded( priority ) ) {
            dispatcher.dispatch( priority, command );
            return; }
        command.run();  }

    @Override  public final String toString ()
    {return this.dispatcher.toString();}
}
