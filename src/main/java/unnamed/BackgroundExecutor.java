package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class BackgroundExecutor extends CoroutineDispatcher implements Closeable {
    /**
     * Each subclass supplies its own executor; this class provides none.
     */
    public abstract Executor getExecutor();

    // Forces the base class's shared instance to be initialised first.
    static {
        CoroutineDispatcher.Key.getClass();
    }
}
