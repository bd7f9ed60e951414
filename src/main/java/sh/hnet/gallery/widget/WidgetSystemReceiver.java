/*
 * Broadcast receiver that reacts only to the system actions listed in WidgetSystemActions.ACTIONS.
 * It refreshes widgets through the shared updater with a task of kind 2. For every listed action
 * except a locale change, it first cancels the job with id 2.
 */
package sh.hnet.gallery.widget;

import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.WidgetSystemActions;
import unnamed.WidgetUpdateTask;
import unnamed.WidgetUpdater;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class WidgetSystemReceiver extends BroadcastReceiver {
  /** Read by WidgetUpdateTask when it finishes a refresh for this receiver. */
  public static final int DEFAULT_VALUE = 0;

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    // Any action not in the list is ignored before any job is cancelled or any refresh is started.
    if (!CollectionsKt.contains((Iterable) WidgetSystemActions.ACTIONS, intent.getAction())) {
      return;
    }

    if (!Intrinsics.areEqual(intent.getAction(), Intent.ACTION_LOCALE_CHANGED)) {
      // Cancel the scheduled WidgetJob.
      context.getSystemService(JobScheduler.class).cancel(2);
    }

    // goAsync lets the refresh continue after onReceive returns. The pending result goes to the
    // task so the broadcast can be finished later.
    final BroadcastReceiver.PendingResult pendingResult = goAsync();

    final WidgetUpdateTask task = new WidgetUpdateTask((byte) 2);
    task.pendingResult = pendingResult;

    WidgetUpdater.requestRefresh(context, task);
  }
}
