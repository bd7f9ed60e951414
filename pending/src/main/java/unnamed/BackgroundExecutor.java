package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class BackgroundExecutor extends FocusPropertiesModifier implements Closeable {
    /**
     * Each subclass supplies its own executor; this class provides none.
     */
    public abstract Executor getExecutor();

    // Forces the base class's shared instance to be initialised first.
    static {
        FocusPropertiesModifier.instance.getClass();
    }
}
