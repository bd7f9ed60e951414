/*
 * App widget provider for frame widgets. Updates, option changes and disabling each ask the shared
 * widget updater for a refresh, keeping the broadcast open with goAsync. Each widget's frame lives
 * in the private "widgets" preferences under "frame:" plus its id. Deletion removes those entries,
 * and restore moves them to the new ids. Both edits run while holding the lock on
 * WidgetFrameStore.INSTANCE, so they don't interleave with other code that locks the same object.
 */
package sh.hnet.gallery.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.WidgetFrameStore;
import unnamed.WidgetUpdateTask;
import unnamed.WidgetUpdater;
import kotlin.collections.CollectionsKt;

public final class FrameWidget extends AppWidgetProvider {
  /** Read by WidgetUpdateTask when it finishes a refresh for this receiver. */
  public static final int DEFAULT_VALUE = 0;

  public final void refreshFrameWidgets(final Context context) {
    // goAsync keeps the broadcast alive after onReceive returns. The pending result is handed to
    // the task, since the platform expects finish() to be called on it once the work ends.
    final BroadcastReceiver.PendingResult pendingResult = goAsync();

    final WidgetUpdateTask task = new WidgetUpdateTask((byte) 0);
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
    refreshFrameWidgets(context);
  }

  @Override
  public final void onDeleted(final Context context, final int[] appWidgetIds) {
    synchronized (WidgetFrameStore.INSTANCE) {
      final SharedPreferences.Editor editor = context.getSharedPreferences("widgets", Context.MODE_PRIVATE).edit();

      for (final int appWidgetId : appWidgetIds) {
        // Only the entries for the deleted ids are removed, and other widgets' frames stay.
        editor.remove("frame:" + appWidgetId);
      }

      // apply writes to disk in the background, while the in-memory preferences show the change at
      // once.
      editor.apply();
    }
  }

  @Override
  public final void onDisabled(final Context context) {
    refreshFrameWidgets(context);
  }

  @Override
  public final void onRestored(
    final Context context,
    final int[] oldWidgetIds,
    final int[] newWidgetIds
  ) {
    synchronized (WidgetFrameStore.INSTANCE) {
      final SharedPreferences preferences = context.getSharedPreferences("widgets", Context.MODE_PRIVATE);
      // All old values are read before any removal. An id that appears in both the old and new
      // arrays therefore still keeps a frame.
      final List<String> values = new ArrayList<>(oldWidgetIds.length);

      for (final int appWidgetId : oldWidgetIds) {
        values.add(preferences.getString("frame:" + appWidgetId, null));
      }

      final SharedPreferences.Editor editor = preferences.edit();

      for (final int appWidgetId : oldWidgetIds) {
        editor.remove("frame:" + appWidgetId);
      }

      // Move each stored frame from its old widget id to the matching new one.
      int index = 0;
      for (final int appWidgetId : newWidgetIds) {
        // Ids are paired by position, and getOrNull leaves new ids beyond the old array's length
        // without a frame. Example: old [5, 6] and new [6, 7] store 5's frame under 6 and 6's
        // frame under 7.
        final String value = (String) CollectionsKt.getOrNull(values, index);

        if (value != null) {
          editor.putString("frame:" + appWidgetId, value);
        }

        index++;
      }

      editor.apply();
    }
  }

  @Override
  public final void onUpdate(
    final Context context,
    final AppWidgetManager appWidgetManager,
    final int[] appWidgetIds
  ) {
    refreshFrameWidgets(context);
  }
}
