/*
 * Activity that shows media handed in by an outside app. It turns on edge-to-edge drawing and
 * starts the application's workers. A secure review request is also allowed to show over the lock
 * screen. The activity then passes its intent and itself to the Compose content that draws the
 * viewer.
 */
package sh.hnet.gallery.ui.outside;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import sh.hnet.gallery.GalleryApplication;

import unnamed.ActivityContent;
import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import unnamed.ViewerContent;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ViewerActivity extends ComponentActivity {
  @Override
  public final void onConfigurationChanged(final Configuration configuration) {
    super.onConfigurationChanged(configuration);

    // Edge-to-edge is enabled again on each configuration change delivered to this activity.
    EdgeToEdge.enable(this);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    // Enabled before the content is set, so the window draws behind the system bars from the first
    // frame.
    EdgeToEdge.enable(this);

    super.onCreate(savedInstanceState);

    ((GalleryApplication) getApplication()).startWorkers();

    final Intent intent = getIntent();

    // Secure review requests are shown over the lock screen.
    if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.provider.action.REVIEW_SECURE")) {
      setShowWhenLocked(true);
    }

    final ViewerContent content = new ViewerContent((byte) 0);
    content.intent = getIntent();
    content.activity = this;

    // The composable lambda closes over the intent and activity stored on content, and setContent
    // makes it the activity's UI.
    ActivityContent.setContent(this, new ComposableLambdaImpl(1308003131, true, content));
  }
}
