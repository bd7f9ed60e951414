/*
 * Static helpers that wrap single framework calls from newer platform APIs.
 */
package unnamed;

import android.app.PictureInPictureUiState;
import android.media.LoudnessCodecController;
import android.media.LoudnessCodecController.OnLoudnessCodecUpdateListener;
import android.text.StaticLayout;
import com.google.common.util.concurrent.MoreExecutors;

/** Compat class for API-gated calls. */
public abstract class PlatformCompat {

  public static LoudnessCodecController createLoudnessController(
      int audioSessionId, OnLoudnessCodecUpdateListener listener) {
    // The direct executor runs loudness update callbacks on the thread that delivers them rather
    // than handing them to another thread.
    return LoudnessCodecController.create(audioSessionId, MoreExecutors.directExecutor(), listener);
  }

  public static void queryTransitioningToPip(PictureInPictureUiState state) {
    // The result is read and discarded.
    state.isTransitioningToPip();
  }

  public static void disableBoundsForWidth(StaticLayout.Builder builder) {
    // Turns off the builder's use of glyph bounds when measuring width.
    builder.setUseBoundsForWidth(false);
  }
}
