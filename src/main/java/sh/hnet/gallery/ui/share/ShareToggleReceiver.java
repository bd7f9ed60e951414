/*
 * Broadcast receiver that turns a share-toggle intent into a value on the application's
 * shareToggles state flow. The value is a pair of the viewer string and a ShareAgain holding the
 * item ids and the location-removal flag.
 */
package sh.hnet.gallery.ui.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import sh.hnet.gallery.GalleryApplication;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.ShareAgain;
import kotlin.collections.ArraysKt;

public final class ShareToggleReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(final Context context, final Intent intent) {
    final long[] idArray = intent.getLongArrayExtra("sh.hnet.gallery.share.IDS");
    // If either the ids extra or the viewer extra is missing, the broadcast is ignored and nothing
    // is published.
    if (idArray == null) {
      return;
    }

    final List ids = ArraysKt.toList(idArray);
    final String viewer = intent.getStringExtra("sh.hnet.gallery.share.VIEWER");
    if (viewer == null) {
      return;
    }

    final MutableStateFlow shareToggles = ((GalleryApplication) context.getApplicationContext()).shareToggles;

    final ShareAgain toggle = new ShareAgain();
    toggle.ids = ids;
    // Location removal defaults to true when the extra is absent.
    toggle.removeLocation = intent.getBooleanExtra("sh.hnet.gallery.share.REMOVE", true);

    // Setting the flow's value replaces any earlier pair held there.
    shareToggles.setValue(new Pair(viewer, toggle));
  }
}
