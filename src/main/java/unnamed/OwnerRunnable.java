/*
 * Runs one of three tasks on the owner view, chosen by kind: draining queued out-of-frame
 * callbacks, sending a deferred hover exit, or measuring the root. owner must be set before run is
 * called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Trace;
import android.util.Log;
import android.view.MotionEvent;
import java.util.ArrayDeque;

public final class OwnerRunnable implements Runnable {
    public AndroidOwnerView owner;
    public final byte kind;

    public OwnerRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        AndroidOwnerView owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // Callbacks are taken from the end of the deque, so the most recently added
                    // one runs first. Callbacks added during the loop run in the same pass.
                    ArrayDeque executors = owner.outOfFrameExecutors;
                    Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                    try {
                        while (!executors.isEmpty()) {
                            ((Function0) executors.removeLast()).invoke();
                        }
                    } finally {
                        // endSection sits in finally, so the trace section closes even if a
                        // callback throws.
                        Trace.endSection();
                    }
                    return;
                }
            case 1:
                {
                    // lastHoverEvent must be non-null here. Only MotionEvent.ACTION_HOVER_EXIT
                    // (10) is sent; any other action just logs a warning.
                    owner.hoverExitPending = false;
                    MotionEvent lastHoverEvent = owner.lastHoverEvent;
                    lastHoverEvent.getClass();
                    if (lastHoverEvent.getActionMasked() == 10) {
                        owner.sendHoverExit(lastHoverEvent);
                    } else {
                        Log.w("AndroidOwner", "The ACTION_HOVER_EXIT event was not cleared.");
                    }
                    return;
                }
            default:
                // Any kind other than 0 and 1 measures the root.
                AndroidOwnerView.measureRoot(owner.getRoot());
                return;
        }
    }
}
