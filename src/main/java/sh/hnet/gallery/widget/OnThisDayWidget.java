/*
 * App widget provider for the on-this-day widget. Updates, option changes and disabling all ask
 * the shared widget updater for a refresh through a task of kind 1. It keeps the broadcast alive
 * with goAsync until that task takes over. Unlike the frame widget, it overrides no deletion or
 * restore callbacks.
 */
package sh.hnet.gallery.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

import unnamed.WidgetUpdateTask;
import unnamed.WidgetUpdater;

public final class OnThisDayWidget extends AppWidgetProvider {
  /** Read by WidgetUpdateTask when it finishes a refresh for this receiver. */
  public static final int DEFAULT_VALUE = 0;

  public final void refreshOnThisDayWidget(final Context context) {
    // goAsync only works while onReceive is still running. That holds here, because
    // AppWidgetProvider calls these callbacks from onReceive.
    final BroadcastReceiver.PendingResult pendingResult = goAsync();

    final WidgetUpdateTask task = new WidgetUpdateTask((byte) 1);
    // The pending result travels with the task so the refresh can end the broadcast later.
    task.pendingResult = pendingResult;

    WidgetUpdater.requestRefresh(context, task);
  }

  @Override
  public final void onAppWidgetOptionsChanged(
    final Context context,
    final AppWidgetManager appWidgetManager,
    final int appWidgetId,
    final Bundle newOptions
  ) {
    refreshOnThisDayWidget(context);
  }

  @Override
  public final void onDisabled(final Context context) {
    // Disabling, which comes after the last instance is removed, also triggers a refresh, the same
    // as an update.
    refreshOnThisDayWidget(context);
  }

  @Override
  public final void onUpdate(
    final Context context,
    final AppWidgetManager appWidgetManager,
    final int[] appWidgetIds
  ) {
    refreshOnThisDayWidget(context);
  }
}
