package unnamed;

import android.app.PendingIntent;

/** A write request the user must approve by launching intent. */
public final class WriteRequestReady extends WriteRequestResult {
    public PendingIntent intent;
}
