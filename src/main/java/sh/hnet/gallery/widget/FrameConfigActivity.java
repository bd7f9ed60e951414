/*
 * Configuration screen for a frame widget. It reads the widget id from the launching intent, loads
 * that widget's stored frame, and shows Compose content that receives the frame, the id and the
 * activity. The result is marked canceled up front, and the screen closes at once when no valid id
 * is given.
 */
package sh.hnet.gallery.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import sh.hnet.gallery.GalleryApplication;

import unnamed.ActivityContent;
import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import unnamed.FrameConfigContent;
import unnamed.WidgetFrameStore;
import unnamed.WidgetState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class FrameConfigActivity extends ComponentActivity {
  /** Compose stability of this class, as the Compose compiler records it ($stable): 0, stable. */
  public static final int stability = 0;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    EdgeToEdge.enable(this);

    super.onCreate(savedInstanceState);

    ((GalleryApplication) getApplication()).startWorkers();

    final Intent intent = getIntent();
    // A missing intent and a missing extra both yield INVALID_APPWIDGET_ID.
    final int appWidgetId = (intent != null)
      ? intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
      : AppWidgetManager.INVALID_APPWIDGET_ID;

    // The canceled result stays in place unless the content later sets another one. Backing out
    // therefore reports a canceled configuration to the host.
    setResult(RESULT_CANCELED);

    if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
      finish();

      return;
    }

    // Loading happens only after the id check, so the store is never asked for the invalid id.
    final WidgetState frame = WidgetFrameStore.loadFrame(this, appWidgetId);

    final FrameConfigContent content = new FrameConfigContent((byte) 0);
    content.frame = frame;
    content.activity = this;
    content.appWidgetId = appWidgetId;

    ActivityContent.setContent(this, new ComposableLambdaImpl(-432301206, true, content));
  }
}
