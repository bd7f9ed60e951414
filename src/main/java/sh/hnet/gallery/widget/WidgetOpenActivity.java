/*
 * Trampoline activity launched from a widget. It publishes the ids, start id and album from its
 * intent on the application's widgetOpens flow. It then brings the main activity forward and
 * closes itself.
 */
package sh.hnet.gallery.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import sh.hnet.gallery.GalleryApplication;
import sh.hnet.gallery.MainActivity;

import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.WidgetOpenRequest;
import kotlin.collections.ArraysKt;

public final class WidgetOpenActivity extends Activity {
  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final long[] idArray = getIntent().getLongArrayExtra("sh.hnet.gallery.widget.IDS");
    final List ids = (idArray != null) ? ArraysKt.toList(idArray) : null;
    // A missing start extra reads as -1.
    final long start = getIntent().getLongExtra("sh.hnet.gallery.widget.START", -1L);

    // The request is published only when the id list is non-empty and contains the start id. A
    // start of -1 passes only if -1 is itself in the list. MainActivity opens whether or not
    // anything was published.
    if (ids != null && !ids.isEmpty() && ids.contains(start)) {
      final MutableStateFlow widgetOpens = ((GalleryApplication) getApplication()).widgetOpens;

      final WidgetOpenRequest request = new WidgetOpenRequest();
      request.ids = ids;
      request.startId = start;
      request.album = getIntent().getStringExtra("sh.hnet.gallery.widget.ALBUM");

      widgetOpens.setValue(request);
    }

    // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already in the task instead of
    // stacking a new one over it.
    startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    finish();
  }
}
