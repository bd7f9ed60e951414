/*
 * Runs each command on a target chosen by kind. Kind 0 schedules it through the Owner's
 * out-of-frame executor, kind 1 posts it to the View's next animation frame, and any other kind
 * posts it to a Handler. target starts null and has to be assigned before execute is called.
 */
package unnamed;

import android.view.View;
import androidx.compose.ui.node.OutOfFrameExecutor;
import androidx.compose.ui.node.Owner;
import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * The target type depends on kind. Kinds 0 and 1 expect an AndroidComposeView, and any other
 * kind expects a Handler.
 */
public final class ViewExecutor implements Executor {
    public final byte kind;
    public Object target;

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0: {
                OutOfFrameExecutor outOfFrameExecutor = ((Owner) this.target).getOutOfFrameExecutor();
                // With no out-of-frame executor the command is dropped and never runs.
                if (outOfFrameExecutor != null) {
                    // The command is wrapped as a bound reference to its run method, which the
                    // executor then calls.
                    outOfFrameExecutor.schedule(new BoundFunctionRef(0, command, Runnable.class, "run", "run()V", 0, (byte) 3));
                }
                return;
            }
            case 1:
                ((View) this.target).postOnAnimation(command);
                return;
            default:
                ((Handler) this.target).post(command);
                return;
        }
    }

    public ViewExecutor(byte b) {
        this.kind = b;
    }
}
