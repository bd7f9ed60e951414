package unnamed;

import java.util.concurrent.Executor;

/**
 * Executor that ImageEditor hands the hardware renderer. Kind 0 runs the task on the thread that
 * delivers it.
 */
public final class RenderExecutor implements Executor {
    public final byte kind;

    public RenderExecutor(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
