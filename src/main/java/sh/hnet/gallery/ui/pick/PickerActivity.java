/*
 * Activity answering a pick request from another app. It reads from the intent the requested MIME
 * types and whether several items may be chosen, narrows the types to image and video, and hands
 * the request to the Compose picker content. The type list is built in three passes. First it
 * chooses the source list. Then it lower-cases each entry and maps legacy cursor types. Finally it
 * either empties the list on a wildcard or keeps only media types.
 */
package sh.hnet.gallery.ui.pick;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sh.hnet.gallery.GalleryApplication;

import unnamed.ActivityContent;
import androidx.activity.ComponentActivity;
import unnamed.CollectionSizes;
import androidx.activity.EdgeToEdge;
import unnamed.PickerContent;
import unnamed.PickerRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class PickerActivity extends ComponentActivity {
  @Override
  public final void onConfigurationChanged(final Configuration configuration) {
    super.onConfigurationChanged(configuration);

    EdgeToEdge.enable(this);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    EdgeToEdge.enable(this);

    super.onCreate(savedInstanceState);

    ((GalleryApplication) getApplication()).startWorkers();

    final Intent intent = getIntent();

    String type = (intent != null) ? intent.getType() : null;
    if (type == null) {
      // With no explicit type set, resolveType can work out the type from the intent's data URI
      // through the content resolver.
      type = (intent != null) ? intent.resolveType(this) : null;
    }

    final String[] mimeTypes = (intent != null) ? intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES) : null;
    final boolean multi = (intent != null) && intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
    final List emptyTypes = EmptyList.INSTANCE;

    // Explicit MIME types win over the intent's own type.
    List requested = null;
    // Blank entries are dropped, and an array holding only blanks counts as absent. Example: {"",
    // "image/png"} gives [image/png], while {" "} falls back to the intent's type.
    if (mimeTypes != null) {
      final List<String> nonBlank = new ArrayList<>();
      for (final String mimeType : mimeTypes) {
        if (!StringsKt.isBlank(mimeType)) {
          nonBlank.add(mimeType);
        }
      }
      if (!nonBlank.isEmpty()) {
        requested = nonBlank;
      }
    }
    if (requested == null) {
      requested = (type != null) ? CollectionsKt.listOf(type) : emptyTypes;
    }

    final List<String> normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(requested, 10));
    for (final String mimeType : (Iterable<String>) requested) {
      String lower = mimeType.toLowerCase(Locale.ROOT);
      if (lower.equals("vnd.android.cursor.dir/image")) {
        lower = "image/*";
      } else if (lower.equals("vnd.android.cursor.dir/video")) {
        lower = "video/*";
      }
      normalized.add(lower);
    }

    // A wildcard request leaves the type list empty; otherwise only image and video types are kept.
    List types = emptyTypes;
    boolean acceptsAll = false;
    for (final String mimeType : normalized) {
      if (Intrinsics.areEqual(mimeType, "*/*")) {
        acceptsAll = true;
        break;
      }
    }
    if (!acceptsAll && !normalized.isEmpty()) {
      final List<String> media = new ArrayList<>();
      for (final String mimeType : normalized) {
        if (StringsKt.startsWith(mimeType, "image/", false) || mimeType.startsWith("video/")) {
          media.add(mimeType);
        }
      }
      if (!media.isEmpty()) {
        types = media;
      }
    }

    final PickerRequest group = new PickerRequest();
    group.mimeTypes = types;
    // allowMultiple is false when the intent or the EXTRA_ALLOW_MULTIPLE extra is missing.
    group.allowMultiple = multi;

    final PickerContent content = new PickerContent((byte) 0);
    content.request = group;
    content.activity = this;

    ActivityContent.setContent(this, new ComposableLambdaImpl(-1291551825, true, content));
  }
}
