/*
 * Runs one of several coroutine bodies in a single suspend-lambda class, chosen by the byte state:
 * preference imports and writes, backup file reading, media store queries and writes, map
 * projection, search result building, tile decoding, player and surface wiring, and encrypted
 * thumbnail loading. invoke asks create for a fresh instance with the same state, then runs
 * invokeSuspend on it, and invokeSuspend switches on state to pick the body. For modes that take a
 * receiver, create puts the receiver value (a coroutine scope, a DataStore state, mutable
 * preferences or a query triple) in holder; the other modes carry two captured values in holder
 * and arg. No body returns the suspended marker: each runs to its end, and anything thrown is
 * rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.window.SurfaceSyncGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.spec.SecretKeySpec;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences.Key;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.collections.EmptySet;
import kotlin.ranges.RangesKt;
import kotlin.Result;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.media3.common.Player;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.lifecycle.Lifecycle;
import androidx.datastore.core.Data;
import androidx.datastore.core.State;

public final class LoadSettingsBlock extends SuspendLambdaBase implements Function2<Object, Object, Object> {
  /**
   * Selects both the body invokeSuspend runs and the shape create builds. It is final and create
   * passes the same value on, so one instance and all of its copies stay bound to one body.
   */
  public final byte state;
  /**
   * Not final because create assigns it after construction in the receiver modes (0, 2, 3, 16 to
   * 21, 23, 24, 25 and 27). In the remaining modes it is the first captured value and comes from
   * the four-argument constructor.
   */
  public Object holder;
  /**
   * The second captured value. Its real type depends on the mode and is fixed by the casts in
   * create and invokeSuspend, so a wrong type for a given state fails at the first cast.
   */
  public final Object arg;

  /**
   * Used by the receiver modes. holder stays null here until create or a caller sets it, and the
   * arity 2 passed to the base matches the Function2 signature.
   */
  public LoadSettingsBlock(Object arg, Continuation completion, byte state) {
    super(2, completion);
    this.state = state;
    this.arg = arg;
  }

  /**
   * Used by the modes that capture two values and ignore the receiver. create rebuilds each
   * invocation through this constructor so that the captured pair carries over.
   */
  public LoadSettingsBlock(Object holder, Object arg, Continuation completion, byte state) {
    super(2, completion);
    this.state = state;
    this.holder = holder;
    this.arg = arg;
  }

  /**
   * Builds the search result from holder, a Triple of the query, the chosen options keyed by
   * token start, and the filter. It returns null when the query or the filter is null.
   */
  private final Object buildTimeline(Object result) {
    // In mode 24 create stores the receiver here, so holder must be a Triple of the nullable
    // query, a map from token start index to chosen option index, and the nullable filter.
    Triple parts = (Triple)this.holder;
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the value the coroutine resumed with is a failure. Every body in this class
    // starts this way before it touches its captured values.
    ResultKt.throwOnFailure(result);
    String query = (String)parts.getFirst();
    Map selections = (Map)parts.getSecond();
    SearchFilter filter = (SearchFilter)parts.getThird();
    if (query != null && filter != null) {
      LocalDate date = LocalDate.now();
      date.getClass();
      // The parser comes from the filter and the current local date. Its parse method and its
      // clock ranking function drive the phrase matching and the option order below.
      DateParser matcher = filter.buildSections(date);
      IntRange config = DateParser.yearRange;
      // The tokens are the query split into words. Each word is covered by exactly one TokenMatch
      // by the end of the loop, so the matches are contiguous and in query order.
      List tokens = ResultUtils.splitWords(query);
      ArrayList matches = new ArrayList<>();
      int start = 0;
      // Groups up to four consecutive tokens into the longest phrase the matcher recognizes.
      while (true) {
        int size = tokens.size();
        // Acts as a flag. It is reset to 1 each round, and it stays 1 only when the labelled break
        // out of the phrase block skips the reset to 0, which means a multi-word or single-word
        // parse succeeded.
        int grouped = 1;
        if (start >= size) {
          break;
        }
        // The window starts at up to four tokens and shrinks from the right. For example, with six
        // tokens and start 0 it tries [0,4), then [0,3), [0,2) and [0,1); if [0,2) parses, the
        // match covers tokens 0 and 1 and the next round starts at 2.
        int end = Math.min(tokens.size(), start + 4);
        int next = start + 1;
        phrase: {
          if (next <= end) {
            while (true) {
              Iterable words = tokens.subList(start, end);
              int capacity = CollectionsKt.collectionSizeOrDefault(words, 10);
              ArrayList normalized = new ArrayList<>(capacity);
              for (String word : (Iterable<String>)words) {
                normalized.add(TextNormalizer.normalize(word));
              }
              // Every word is normalized before parsing. The flag passed to parse is true only
              // when the window holds more than one token.
              Collection candidates = matcher.parse(normalized, end - start > 1);
              if (!candidates.isEmpty()) {
                String text = CollectionsKt.joinToString(words, " ", "", "", -1, "...", null);
                Function1 ranking = matcher.clock;
                // The candidates are sorted by a comparator that captures the parser's clock
                // function. The fence publishes the captured field before the comparator is used,
                // and option 0 of the sorted list becomes the default choice.
                ComparatorLambda comparator = new ComparatorLambda((byte)10);
                comparator.captured = ranking;
                VarHandle.storeStoreFence();
                List options = CollectionsKt.sortedWith(candidates, comparator);
                matches.add(new TokenMatch(start, end, text, options, 0));
                start = end;
                break phrase;
              }
              // Once the window has shrunk to a single token with no parse, the inner loop ends
              // and control falls through to the single-token fallback instead of looping forever.
              if (end == next) {
                break;
              }
              end--;
            }
          }
          // Reached only when no window length parsed, because a successful parse leaves the block
          // through the labelled break.
          grouped = 0;
        }
        if (grouped == 0) {
          // An unrecognized word becomes a match of length one whose only option is a RangeToken
          // holding the raw word. Filtering then still has one option to test for that word.
          int after = start + 1;
          String text = (String)tokens.get(start);
          String word = (String)tokens.get(start);
          word.getClass();
          RangeToken term = new RangeToken();
          term.text = word;
          VarHandle.storeStoreFence();
          List options = CollectionsKt.listOf(term);
          matches.add(new TokenMatch(start, after, text, options, 0));
          start = after;
        }
      }

      // Applies the user's choices, keyed by each match's start index. An index outside the option
      // list is ignored and the default 0 is kept. For example, a match at start 2 with three
      // options and a selection of 5 stays at 0, while a selection of 1 is rebuilt with
      // selectedIndex 1.
      int capacity = CollectionsKt.collectionSizeOrDefault(matches, 10);
      ArrayList selected = new ArrayList<>(capacity);
      int matchCount = matches.size();
      int matchIndex = 0;
      while (matchIndex < matchCount) {
        Object element = matches.get(matchIndex);
        matchIndex++;
        TokenMatch match = (TokenMatch)element;
        int matchStart = match.start;
        List options = match.options;
        Number choice = (Integer)selections.get(new Integer(matchStart));
        if (choice != null) {
          int choiceIndex = choice.intValue();
          if (choiceIndex < 0 || choiceIndex >= options.size()) {
            choice = null;
          }
          if (choice != null) {
            int chosen = choice.intValue();
            int chosenStart = match.start;
            int chosenEnd = match.end;
            String text = match.text;
            text.getClass();
            options.getClass();
            // A new TokenMatch is built rather than changing the existing one, so the matches list
            // keeps its default selections.
            match = new TokenMatch(chosenStart, chosenEnd, text, options, chosen);
          }
        }
        selected.add(match);
      }

      // Keeps only the items that match the selected term of every token.
      ArrayList items = filter.items;
      ArrayList filtered = new ArrayList<>();
      int itemCount = items.size();
      int itemIndex = 0;
      nextItem:
      while (itemIndex < itemCount) {
        Object element = items.get(itemIndex);
        itemIndex++;
        MediaItem item = (MediaItem)element;
        // An item is kept only if the filter accepts it for the chosen option of every token. The
        // first failing token skips the item through the labelled continue, and an empty token
        // list keeps every item.
        if (!selected.isEmpty()) {
          int selectedCount = selected.size();
          int selectedIndex = 0;
          while (selectedIndex < selectedCount) {
            Object selectedElement = selected.get(selectedIndex);
            selectedIndex++;
            TokenMatch match = (TokenMatch)selectedElement;
            if (!filter.matches(item, (DateToken)match.options.get(match.selectedIndex))) {
              continue nextItem;
            }
          }
        }
        filtered.add(element);
      }

      ZoneId zone = ZoneId.systemDefault();
      // Both labelers capture the same snapshot of the repository's group labels, read once here,
      // so the two groupings agree on their labels.
      Map labels = (Map)((SearchController)this.arg).repository.groupLabels.getValue();
      zone.getClass();
      SectionLabeler labeler = new SectionLabeler((byte)0);
      labeler.captured = labels;
      VarHandle.storeStoreFence();
      // The same filtered list is grouped twice. The two calls differ only in the second argument
      // (false, then true) and in the labeler variant (0, then 1), and the results become sections
      // and groupedSections.
      DateGroups sections = TimelineAdapter.invoke(filtered, false, zone, false, labeler);
      SectionLabeler groupedLabeler = new SectionLabeler((byte)1);
      groupedLabeler.captured = labels;
      VarHandle.storeStoreFence();
      DateGroups groupedSections = TimelineAdapter.invoke(filtered, true, zone, false, groupedLabeler);
      // Assigns the result's fields and then issues a store fence, as is done for the other
      // objects built here, before the result is returned to the caller.
      SearchResult searchResult = new SearchResult();
      searchResult.query = query;
      searchResult.tokens = selected;
      searchResult.items = filtered;
      searchResult.sections = sections;
      searchResult.groupedSections = groupedSections;
      VarHandle.storeStoreFence();
      return searchResult;
    }
    return null;
  }

  private final Object queryMediaItems(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // Mode 28 captures the list of URIs in holder and the vault storage in arg. The method builds
    // one ImportSource per URI, in list order, and returns them all.
    Iterable uris = (List)this.holder;
    VaultStorage storage = (VaultStorage)this.arg;
    int capacity = CollectionsKt.collectionSizeOrDefault(uris, 10);
    ArrayList entries = new ArrayList<>(capacity);

    for (Uri uri : (Iterable<Uri>)uris) {
      Context context = storage.context;
      context.getClass();
      uri.getClass();
      // The helper collects the per-URI metadata. items holds the URI, lookup the resolver,
      // context the application context, and later primary the name, secondary the modification
      // time and tertiary the MIME type.
      MediaItemHelper helper = new MediaItemHelper();
      helper.items = uri;
      ContentResolver resolver = context.getContentResolver();
      helper.lookup = resolver;
      helper.context = context.getApplicationContext();
      String mimeType = null;
      Long lastModified;
      String name;
      queried: {
        failed: {
          Cursor cursor;
          try {
            // The projection order fixes the column indexes: 0 is the display name and 1 is
            // last_modified. A null cursor or a thrown query error both lead to the failed block,
            // which sets both values to null.
            cursor = resolver.query(uri, new String[]{"_display_name", "last_modified"}, null, null, null);
            if (cursor == null) {
              break failed;
            }
            name = null;
          } catch (Exception e) {
            break failed;
          }
          try {
            if (cursor.moveToFirst()) {
              name = cursor.getString(0);
              long modified = cursor.getLong(1);
              lastModified = modified;
              // A SQL NULL, zero or negative modification time becomes null rather than a bogus
              // timestamp. For example, a stored 0 gives null.
              if (cursor.isNull(1) || modified <= 0L) {
                lastModified = null;
              }
            } else {
              name = null;
              lastModified = null;
            }
          } catch (Throwable e) {
            try {
              throw e;
            } catch (Throwable rethrown) {
              // An exception while reading the row closes the cursor through closeFinally. It
              // leaves lastModified null and keeps any name already read before the error.
              lastModified = null;
              try {
                CloseableKt.closeFinally(cursor, e);
                throw rethrown;
              } catch (Exception closeError) {
                break queried;
              }
            }
          }
          try {
            // An error while closing the cursor is ignored, and the values already read are kept.
            cursor.close();
            break queried;
          } catch (Exception e) {
            break queried;
          }
        }
        name = null;
        lastModified = null;
      }

      if (name == null) {
        // Fallback name: the text after the last '/' of the URI's last path segment, or "file"
        // when there is no segment. For example, a segment "Camera/IMG_1.jpg" gives "IMG_1.jpg".
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null) {
          name = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment);
        } else {
          name = null;
        }
        if (name == null) {
          name = "file";
        }
      }

      helper.primary = name;
      helper.secondary = lastModified;
      String type = ((ContentResolver)helper.lookup).getType(uri);
      resolved: {
        if (type != null) {
          // The resolver's type is trusted only when it is an image or video type. Any other type,
          // including a generic one, falls through to a lookup by file extension.
          if (type.startsWith("image/") || type.startsWith("video/")) {
            mimeType = type;
          }
          if (mimeType != null) {
            break resolved;
          }
        }
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        // The extension is the text after the last '.', or empty when the name has no dot. It is
        // lower-cased in the root locale so that case mapping does not depend on the device
        // language; for example, "clip.MP4" is looked up as "mp4".
        String extension = StringsKt.substringAfterLast(name, '.', "");
        Locale locale = Locale.ROOT;
        locale.getClass();
        String lowerExtension = extension.toLowerCase(locale);
        lowerExtension.getClass();
        mimeType = singleton.getMimeTypeFromExtension(lowerExtension);
        // When the extension lookup finds nothing, the generic binary type is used, so tertiary is
        // never null.
        if (mimeType == null) {
          mimeType = "application/octet-stream";
        }
      }

      helper.tertiary = mimeType;
      VarHandle.storeStoreFence();
      // The pipeline and the bundle share one metadata holder per entry.
      ObjectRef progress = new ObjectRef();
      // A fresh helper and a fresh ObjectRef are made for each URI, so entries never share
      // metadata. The provider captures only the helper, while the pipeline and the bundle capture
      // both in opposite order.
      Provider provider = new Provider((byte)21);
      provider.captured = helper;
      VarHandle.storeStoreFence();
      Pipeline pipeline = new Pipeline((byte)2);
      pipeline.capturedFirst = progress;
      pipeline.capturedSecond = helper;
      VarHandle.storeStoreFence();
      PropertyBundleC bundle = new PropertyBundleC((byte)20);
      bundle.capturedFirst = helper;
      bundle.capturedSecond = progress;
      VarHandle.storeStoreFence();
      entries.add(new ImportSource(name, provider, pipeline, bundle));
    }

    return entries;
  }

  @Override
  public final Object invoke(Object receiver, Object completion) {
    // Each branch asks create for a new instance bound to this completion and receiver, so this
    // instance can be invoked again. The first group and the default return the body's result,
    // while the two middle groups run the body and return Unit regardless of what it produced.
    byte mode = this.state;
    Unit unit = Unit.INSTANCE;
    Continuation continuation;
    switch(mode) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 7:
      case 8:
      case 9:
      case 10:
      case 12:
      case 23:
      case 24:
      case 27:
      case 28:
        continuation = (Continuation)completion;
        return ((LoadSettingsBlock)this.create(continuation, receiver)).invokeSuspend(unit);
      case 4:
      case 5:
      case 6:
      case 11:
      case 13:
      case 14:
      case 15:
      case 22:
      case 25:
      case 26:
        continuation = (Continuation)completion;
        ((LoadSettingsBlock)this.create(continuation, receiver)).invokeSuspend(unit);
        return unit;
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
        continuation = (Continuation)completion;
        ((LoadSettingsBlock)this.create(continuation, receiver)).invokeSuspend(unit);
        return unit;
      default:
        continuation = (Continuation)completion;
        return ((LoadSettingsBlock)this.create(continuation, receiver)).invokeSuspend(unit);
    }
  }

  @Override
  public final Continuation create(Continuation completion, Object value) {
    LoadSettingsBlock block;
    // The receiver-mode cases copy arg and store the receiver in holder, and the other cases copy
    // holder and arg and ignore the receiver. The default case always builds a state-29 instance,
    // which runs the thumbnail body.
    switch(this.state) {
      case 0:
        block = new LoadSettingsBlock((Context)this.arg, completion, (byte)0);
        block.holder = value;
        return block;
      case 1:
        return new LoadSettingsBlock((BackupRestorer)this.holder, (Uri)this.arg, completion, (byte)1);
      case 2:
        block = new LoadSettingsBlock((FileHolder)this.arg, completion, (byte)2);
        block.holder = value;
        return block;
      case 3:
        block = new LoadSettingsBlock((Data)this.arg, completion, (byte)3);
        block.holder = value;
        return block;
      case 4:
        return new LoadSettingsBlock((MutableFloatState)this.holder, (MutableState)this.arg, completion, (byte)4);
      case 5:
        return new LoadSettingsBlock((ArrayList)this.holder, (TimestampCollector)this.arg, completion, (byte)5);
      case 6:
        return new LoadSettingsBlock((IntParserHolder)this.holder, (List)this.arg, completion, (byte)6);
      case 7:
        return new LoadSettingsBlock((List)this.holder, (MutableState)this.arg, completion, (byte)7);
      case 8:
        return new LoadSettingsBlock((List)this.holder, (Map)this.arg, completion, (byte)8);
      case 9:
        return new LoadSettingsBlock((Map)this.holder, (MediaWriteRequestHelper)this.arg, completion, (byte)9);
      case 10:
        return new LoadSettingsBlock((MediaWriteRequestHelper)this.holder, (MediaItem)this.arg, completion, (byte)10);
      case 11:
        return new LoadSettingsBlock((ArrayList)this.holder, (DelegatableNode)this.arg, completion, (byte)11);
      case 12:
        return new LoadSettingsBlock((RegionDecoderHandle)this.holder, (TileKey)this.arg, completion, (byte)12);
      case 13:
        return new LoadSettingsBlock((SelectionState)this.holder, (Map)this.arg, completion, (byte)13);
      case 14:
        return new LoadSettingsBlock((SurfaceView)this.holder, (MutableState)this.arg, completion, (byte)14);
      case 15:
        return new LoadSettingsBlock((View)this.holder, (Function2)this.arg, completion, (byte)15);
      case 16:
        block = new LoadSettingsBlock((BackupSettings)this.arg, completion, (byte)16);
        block.holder = value;
        return block;
      case 17:
        block = new LoadSettingsBlock((String)this.arg, completion, (byte)17);
        block.holder = value;
        return block;
      case 18:
        block = new LoadSettingsBlock((GridLayoutMode)this.arg, completion, (byte)18);
        block.holder = value;
        return block;
      case 19:
        block = new LoadSettingsBlock((TransitionType)this.arg, completion, (byte)19);
        block.holder = value;
        return block;
      case 20:
        block = new LoadSettingsBlock((DelayOption)this.arg, completion, (byte)20);
        block.holder = value;
        return block;
      case 21:
        block = new LoadSettingsBlock((ObjectRef)this.arg, completion, (byte)21);
        block.holder = value;
        return block;
      case 22:
        return new LoadSettingsBlock((LifecycleController)this.holder, (Lifecycle.State)this.arg, completion, (byte)22);
      case 23:
        block = new LoadSettingsBlock((ContentHolder)this.arg, completion, (byte)23);
        block.holder = value;
        return block;
      case 24:
        block = new LoadSettingsBlock((SearchController)this.arg, completion, (byte)24);
        block.holder = value;
        return block;
      case 25:
        block = new LoadSettingsBlock((SyncState)this.arg, completion, (byte)25);
        block.holder = value;
        return block;
      case 26:
        return new LoadSettingsBlock((Player)this.holder, (MutableState)this.arg, completion, (byte)26);
      case 27:
        block = new LoadSettingsBlock((ReceiverState)this.arg, completion, (byte)27);
        block.holder = value;
        return block;
      case 28:
        return new LoadSettingsBlock((List)this.holder, (VaultStorage)this.arg, completion, (byte)28);
      default:
        return new LoadSettingsBlock((VaultStorage)this.holder, (IndexEntry)this.arg, completion, (byte)29);
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // The whole switch is wrapped so that any throwable, including checked ones raised by the I/O
    // calls, leaves through sneakyThrow unchanged.
    try {
      byte mode = this.state;
      // Shared scratch values: flag is used by mode 3, index by mode 8, and response is the null
      // result that several bodies return when they produce nothing.
      boolean flag = true;
      int index = 0;
      Object response = null;
      switch(mode) {
        case 0: {
          CoroutineScope scope = (CoroutineScope)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          Context context = (Context)this.arg;
          Object outcome;
          read: {
            Throwable error;
            failed: {
              BufferedReader reader;
              try {
                // The license text is read from the app's assets as UTF-8 through a reader with an
                // 8192-character buffer. A failure to open goes straight to the failure result.
                InputStream stream = context.getAssets().open("licenses/gpl-3.0.html");
                stream.getClass();
                Charset charset = Charsets.UTF_8;
                InputStreamReader streamReader = new InputStreamReader(stream, charset);
                reader = new BufferedReader(streamReader, 8192);
              } catch (Throwable e) {
                error = e;
                break failed;
              }
              try {
                Regex pattern = HtmlPatterns.TAG_PATTERN;
                String text = TextStreamsKt.readText(reader);
                // Only the text after the first "<body" is scanned; when the marker is absent the
                // whole text is used. Each match of the tag pattern is mapped by the step function
                // into the returned list.
                String body = StringsKt.substringAfter(text, "<body", text);
                outcome = SequencesKt.toList(SequencesKt.map(HtmlPatterns.TAG_PATTERN.findAll(body, 0), new Step((byte)19)));
              } catch (Throwable e) {
                try {
                  throw e;
                } catch (Throwable rethrown) {
                  try {
                    // A reading error closes the reader with the first error attached and is then
                    // recorded as the failure. An error from close on the normal path is recorded
                    // too.
                    CloseableKt.closeFinally(reader, e);
                    throw rethrown;
                  } catch (Throwable closeError) {
                    error = closeError;
                    break failed;
                  }
                }
              }
              try {
                reader.close();
                break read;
              } catch (Throwable e) {
                error = e;
              }
            }
            outcome = ResultKt.createFailure(error);
          }
          // A failure wrapped by createFailure is turned into null, so callers see null instead of
          // an exception for any open, read or close problem.
          return outcome instanceof Result.Failure ? null : outcome;
        }
        case 1: {
          String empty = "";
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          BackupRestorer zipReader = (BackupRestorer)this.holder;
          Uri uri = (Uri)this.arg;
          // The name shown in the result prefers the resolver's display name, then the URI's last
          // path segment, then an empty string, so it is never null.
          String name = zipReader.queryDisplayName(uri);
          if (name == null) {
            name = uri.getLastPathSegment();
            if (name == null) {
              name = "";
            }
          }
          Throwable ioError;
          FileReadResult readResult;
          ioFailed: {
            SecurityException securityError;
            denied: {
              InputStream stream;
              try {
                // A null stream is turned into an IOException with the message "No input", so it
                // is reported like any other read error.
                stream = zipReader.resolver.openInputStream(uri);
                if (stream == null) {
                  throw new IOException("No input");
                }
              } catch (IOException e) {
                ioError = e;
                break ioFailed;
              } catch (SecurityException e) {
                securityError = e;
                break denied;
              }
              byte[] bytes;
              withinLimit: {
                try {
                  // Reads one byte more than the limit, so a file of exactly 1048576 bytes passes
                  // while any larger one is caught without reading it all. For example, a 2 MB
                  // file returns 1048577 bytes and yields the "Larger than 1 MB" parse error.
                  bytes = stream.readNBytes(1048577);
                  if (bytes.length <= 1048576) {
                    break withinLimit;
                  }
                  ParseError tooLarge = new ParseError();
                  tooLarge.message = "Larger than 1 MB";
                  readResult = new FileReadResult(name, tooLarge, null);
                } catch (Throwable e) {
                  try {
                    throw e;
                  } catch (Throwable rethrown) {
                    try {
                      CloseableKt.closeFinally(stream, e);
                      throw rethrown;
                    } catch (IOException closeError) {
                      ioError = closeError;
                      break ioFailed;
                    } catch (SecurityException closeError) {
                      securityError = closeError;
                      break denied;
                    }
                  }
                }
                try {
                  // On the too-large path the stream is still closed before the result is
                  // returned, and errors from close are classified like read errors.
                  stream.close();
                  return readResult;
                } catch (IOException e) {
                  ioError = e;
                  break ioFailed;
                } catch (SecurityException e) {
                  securityError = e;
                  break denied;
                }
              }
              try {
                stream.close();
                IrParser parser = IrParser.INSTANCE;
                Charset charset = Charsets.UTF_8;
                // Bytes within the limit are decoded as UTF-8 and parsed, and the parse result is
                // returned with the name and no error text.
                ParsedResult parsed = IrParser.parse(new String(bytes, charset));
                return new FileReadResult(name, parsed, null);
              } catch (IOException e) {
                ioError = e;
                break ioFailed;
              } catch (SecurityException e) {
                securityError = e;
              }
            }
            // A security failure is reported by its class name only, with no message, while I/O
            // failures also carry their message when there is one.
            String simpleName = securityError.getClass().getSimpleName();
            return new FileReadResult(name, null, simpleName);
          }
          String simpleName = ioError.getClass().getSimpleName();
          String message = ioError.getMessage();
          // The error text is the class name, followed by ": " and the message when the message is
          // non-null. For example, a null stream gives "IOException: No input".
          String description = simpleName.concat(message != null ? ": ".concat(message) : empty);
          readResult = new FileReadResult(name, null, description);
          return readResult;
        }
        case 2: {
          CoroutineScope scope = (CoroutineScope)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          FileHolder fileHolder = (FileHolder)this.arg;
          AtomicReference jobRef = fileHolder.jobRef;
          // The previous job is taken out atomically and handed to the new task, which can then
          // deal with it. The compareAndSet result is the returned Boolean, and it is false if
          // another caller stored a job between the take and the store.
          Job previous = (Job)jobRef.getAndSet(null);
          return jobRef.compareAndSet(null, Async.launch(scope, null, new SqlSuspendLambda(previous, fileHolder, null, (byte)3), 3));
        }
        case 3: {
          State current = (State)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          // Returns true only when the current state is Data whose version does not exceed the
          // start state's version (DataStore data flow dropWhile).
          return !(current instanceof Data) || ((Data)current).getVersion() > ((Data)this.arg).getVersion() ? false : flag;
        }
        case 4: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          ((MutableFloatState)this.holder).setFloatValue(1.0F);
          ((MutableState)this.arg).setValue(Offsets.boxOffset(0L));
          return Unit.INSTANCE;
        }
        case 5: {
          TimestampCollector collector = (TimestampCollector)this.arg;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          Iterator iterator = ((ArrayList)this.holder).iterator();
          iterator.getClass();

          // Processes every key in list order. A repeated key recomputes its path and replaces the
          // earlier entry, because pendingKeys is keyed by the full boxed key.
          while(iterator.hasNext()) {
            Object next = iterator.next();
            next.getClass();
            long key = ((Number)next).longValue();
            // Key layout: bits 32 to 39 are the slot, the low 32 bits are the offset, and bits 40
            // and up choose the primary (zero) or secondary table. For example, key
            // 0x0000000300000010 gives slot 3, offset 16 and the primary table, reading at
            // countryEntryOffset(16) + 28 + 12.
            int slot = (int)(key >> 32 & 0xffL);
            int offset = (int)(0xffffffffL & key);
            ConcurrentHashMap cache = collector.pendingKeys;
            Long boxedKey = new Long(key);
            GeoDataReader dataReader = collector.reader;
            // The two tables differ in base offset and header size, 28 bytes for the primary table
            // and 32 for the secondary, and both step four bytes per slot.
            cache.put(boxedKey,
                    TileUtils.buildPath((int)(key >> 40) == 0 ? dataReader.polygonsAt(0, offset, dataReader.countryEntryOffset(offset) + 28 + (slot << 2), slot)
                    : dataReader.polygonsAt(1, offset, dataReader.regionEntryOffset(offset) + 32 + (slot << 2), slot)));
          }

          return Unit.INSTANCE;
        }
        case 6: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          ((IntParserHolder)this.holder).update((List)this.arg);
          return Unit.INSTANCE;
        }
        case 7: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          // The scale factor is 1 / 2^(level / 2), where the division is done in floating point so
          // odd levels give half steps. For example, a level of 0 gives 1.0, a level of 2 gives
          // 0.5 and a level of 3 gives about 0.354.
          return ArrayUtils.scaleAll((List)this.holder,
                  1.0 / Math.pow(2.0, ((Number)((MutableState)this.arg).getValue()).intValue() / 2.0));
        }
        case 8: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          Iterable items = (List)this.holder;
          ArrayList visible = new ArrayList<>();
          for (Object element : items) {
            // Trashed items are dropped first. They then appear neither among the map points nor
            // in the id lookup returned alongside them.
            if (!((MediaItem)element).isTrashed) {
              visible.add(element);
            }
          }

          Map locations = (Map)this.arg;
          ArrayList tiles = new ArrayList<>();
          int size = visible.size();
          int position = 0;
          while(position < size) {
            Object element = visible.get(position);
            position++;
            MediaItem item = (MediaItem)element;
            long id = item.id;
            ItemConfig location = (ItemConfig)locations.get(new Long(id));
            MapPoint tile;
            // A point is produced only when the item has a location entry with both latitude and
            // longitude. An item missing either is skipped and does not appear in the point list.
            if (location == null) {
              tile = null;
            } else {
              Double latitude = location.latitude;
              if (latitude != null) {
                double latitudeValue = latitude;
                Double longitude = location.longitude;
                if (longitude != null) {
                  double longitudeValue = longitude;
                  long itemId = item.id;
                  // Web Mercator projection into the unit square.
                  double radians = Math.toRadians(RangesKt.coerceIn(latitudeValue, -85.05112878, 85.05112878));
                  double tan = Math.tan(radians);
                  double y = (1.0 - Math.log(1.0 / Math.cos(radians) + tan) / 3.141592653589793)
                          / 2.0;
                  tile = new MapPoint();
                  tile.id = itemId;
                  tile.x = (longitudeValue + 180.0) / 360.0;
                  tile.y = y;
                  VarHandle.storeStoreFence();
                } else {
                  tile = null;
                }
              } else {
                tile = null;
              }
            }

            if (tile != null) {
              tiles.add(tile);
            }
          }

          // The lookup map is presized from the visible count with a floor of 16 and keeps list
          // order. A repeated id keeps its first position but takes the later item.
          int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(visible, 10));
          int initialCapacity = capacity < 16 ? 16 : capacity;
          Map byId = new LinkedHashMap<>(initialCapacity);
          int count = visible.size();
          while(index < count) {
            Object element = visible.get(index);
            index++;
            long id = ((MediaItem)element).id;
            byId.put(new Long(id), element);
          }

          return new Pair(tiles, byId);
        }
        case 9: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          Map updates = (Map)this.holder;
          MediaWriteRequestHelper writeHelper = (MediaWriteRequestHelper)this.arg;
          ArrayList failures = new ArrayList<>();

          for (Map.Entry entry : (Set<Map.Entry>)updates.entrySet()) {
            MediaItem item = (MediaItem)entry.getKey();
            String mimeType = (String)entry.getValue();
            String failure;
            try {
              // Each item's MIME type is updated separately, so one failure does not stop the
              // others. No matching row gives "name: unchanged", and an exception gives "name:
              // ClassName: message".
              ContentResolver resolver = writeHelper.resolver;
              Uri uri = item.contentUri();
              ContentValues values = new ContentValues();
              values.put("mime_type", mimeType);
              if (resolver.update(uri, values, null) > 0) {
                failure = null;
              } else {
                failure = item.displayName + ": unchanged";
              }
            } catch (Exception e) {
              String displayName = item.displayName;
              String simpleName = e.getClass().getSimpleName();
              String message = e.getMessage();
              if (message == null) {
                message = "";
              }
              failure = displayName + ": " + simpleName + ": " + message;
            }

            if (failure != null) {
              failures.add(failure);
            }
          }

          if (failures.isEmpty()) {
            failures = null;
          }

          // Returns the failure lines joined by newlines, or null when every update changed at
          // least one row.
          return failures != null ? CollectionsKt.joinToString(failures, "\n", "", "", -1, "...", null) : response;
        }
        case 10: {
          ContentResolver resolver = ((MediaWriteRequestHelper)this.holder).resolver;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          ContentValues values = new ContentValues();
          MediaItem item = (MediaItem)this.arg;
          String displayName = item.displayName;
          // A blank display name is stored as "file". The row is inserted into the primary
          // external Downloads collection with is_pending set to 1, so it stays pending until the
          // copy finishes.
          values.put("_display_name", StringsKt.isBlank(displayName) ? "file" : displayName);
          values.put("mime_type", item.mimeType);
          values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/");
          values.put("is_pending", new Integer(1));
          Uri target = null;

          try {
            // A failed insert leaves target null, and the body then returns null without trying to
            // copy anything.
            target = resolver.insert(MediaStore.Downloads.getContentUri("external_primary"), values);
          } catch (Exception e) {
          }

          if (target != null) {
            failed: {
              Exception error;
              noStream: {
                InputStream input;
                try {
                  // A null input or output stream ends in the "No stream" path; any exception
                  // while opening, copying or closing ends in the failed path. Both paths delete
                  // the pending row.
                  input = resolver.openInputStream(item.contentUri());
                  if (input == null) {
                    break noStream;
                  }
                } catch (Exception e) {
                  error = e;
                  break failed;
                }

                Long copied;
                copy: {
                  Throwable copyError;
                  copyFailed: {
                    OutputStream output;
                    try {
                      output = resolver.openOutputStream(target);
                      if (output == null) {
                        copied = null;
                        break copy;
                      }
                    } catch (Throwable e) {
                      copyError = e;
                      break copyFailed;
                    }

                    try {
                      // Copies with a 256 KiB buffer. The output is closed before the input, and
                      // an error in either close counts as a failed copy.
                      long copiedBytes = ByteStreamsKt.copyTo(input, output, 262144);
                      copied = new Long(copiedBytes);
                    } catch (Throwable e) {
                      try {
                        throw e;
                      } catch (Throwable rethrown) {
                        try {
                          CloseableKt.closeFinally(output, e);
                          throw rethrown;
                        } catch (Throwable closeError) {
                          copyError = closeError;
                          break copyFailed;
                        }
                      }
                    }

                    try {
                      output.close();
                      break copy;
                    } catch (Throwable e) {
                      copyError = e;
                    }
                  }

                  Throwable pending = copyError;
                  try {
                    throw pending;
                  } catch (Throwable rethrown) {
                    try {
                      CloseableKt.closeFinally(input, pending);
                      throw rethrown;
                    } catch (Exception e) {
                      error = e;
                      break failed;
                    }
                  }
                }

                try {
                  input.close();
                  if (copied != null) {
                    // Only a completed copy clears is_pending and returns the new row's id, parsed
                    // from the inserted URI's last segment.
                    ContentValues published = new ContentValues();
                    published.put("is_pending", new Integer(0));
                    resolver.update(target, published, null);
                    long parseId = ContentUris.parseId(target);
                    return new Long(parseId);
                  }
                } catch (Exception e) {
                  error = e;
                  break failed;
                }
              }

              try {
                throw new IllegalStateException("No stream");
              } catch (Exception e) {
                error = e;
              }
            }

            try {
              // Removes the pending row so a failed export leaves nothing behind. An error from
              // the delete is ignored, and the body returns null.
              resolver.delete(target, null);
            } catch (Exception e) {
            }
          }

          return response;
        }
        case 11: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          ArrayList pending = (ArrayList)this.holder;
          DelegatableNode node = (DelegatableNode)this.arg;
          if (pending.size() > 0) {
            if (pending.get(0) == null) {
              node.getClass();
              List children = DelegatableNodeKt.requireLayoutNode(node).getChildren$ui_release();
              int count = children.size();
              new ArrayList<>(count);
              if (children.size() <= 0) {
                throw null;
              }

              children.get(0).getClass();
              Failures.noSuchElement();
            } else {
              Failures.noSuchElement();
            }
          } else {
            response = Unit.INSTANCE;
          }
          return response;
        }
        case 12: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          RegionDecoderHandle handle = (RegionDecoderHandle)this.holder;
          TileKey request = (TileKey)this.arg;
          request.getClass();
          // The recycled check, the decode and the transform all run while holding the handle's
          // monitor.
          synchronized (handle) {
            if (!handle.decoder.isRecycled()) {
              // The requested region is mapped through the orientation into the decoder's own
              // coordinates and then rounded to whole pixels. An empty rectangle yields null
              // without decoding.
              Box bounds = handle.orientation.mapRect(request.region, handle.size);
              int left = MathKt.roundToInt(bounds.left);
              int top = MathKt.roundToInt(bounds.top);
              int right = MathKt.roundToInt(bounds.right);
              int bottom = MathKt.roundToInt(bounds.bottom);
              Rect rect = new Rect(left, top, right, bottom);
              if (!rect.isEmpty()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The request's sample size is passed to the decoder, so the bitmap is scaled down
                // by that factor in each dimension.
                options.inSampleSize = request.sampleSize;
                Bitmap bitmap = null;
                try {
                  // A decode error yields null instead of propagating.
                  bitmap = handle.decoder.decodeRegion(rect, options);
                } catch (Exception e) {
                }
                if (bitmap != null) {
                  if (Intrinsics.areEqual(handle.orientation, Orientation.IDENTITY)) {
                    response = bitmap;
                  } else {
                    Matrix matrix = new Matrix();
                    // The matrix rotates by the orientation's degrees and then mirrors
                    // horizontally when the orientation is mirrored, because postScale is applied
                    // after the rotation.
                    matrix.setRotate(handle.orientation.degrees);
                    if (handle.orientation.mirrored) {
                      matrix.postScale(-1.0F, 1.0F);
                    }
                    response = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                    // createBitmap can return its source unchanged, so the decoded bitmap is
                    // recycled only when a separate transformed copy was made.
                    if (response != bitmap) {
                      bitmap.recycle();
                    }
                  }
                }
              }
            }
          }
          return response;
        }
        case 13: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          SelectionState flags = (SelectionState)this.holder;
          Iterable ids = (Iterable)flags.getSelectedIds();
          Map available = (Map)this.arg;
          // An empty selection returns at once. Otherwise the scan stops at the first selected id
          // missing from the available map, and if every id is present the body returns without
          // touching the selection.
          if (!(ids instanceof Collection) || !((Collection)ids).isEmpty()) {
            Iterator iterator = ids.iterator();

            long id;
            do {
              if (!iterator.hasNext()) {
                return Unit.INSTANCE;
              }

              id = ((Number)iterator.next()).longValue();
            } while(available.containsKey(new Long(id)));

            Iterable current = (Iterable)flags.getSelectedIds();
            // Keeps only the ids still present. For example, a selection of {1, 2, 3} with
            // available keys {1, 3} becomes {1, 3}.
            HashSet retained = new HashSet<>();
            for (Object element : current) {
              long elementId = ((Number)element).longValue();
              if (available.containsKey(new Long(elementId))) {
                retained.add(element);
              }
            }

            flags.getSelectedIds().retainAll(retained);
          }
          return Unit.INSTANCE;
        }
        case 14: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          View view = (SurfaceView)this.holder;
          AttachedSurfaceControl rootSurfaceControl = view.getRootSurfaceControl();
          // Without a root surface control no sync group is created and Unit is returned. A failed
          // add logs a warning and returns null without storing anything.
          if (rootSurfaceControl != null) {
            MutableState syncState = (MutableState)this.arg;
            SurfaceSyncGroup group = new SurfaceSyncGroup("exo-sync-b-334901521");
            if (!group.add(rootSurfaceControl, new UpdateRequest((byte)1))) {
              Log.w("PlayerSurface", "Failed to add rootSurfaceControl to SurfaceSyncGroup");
              return response;
            }

            // The group is published to the state before the view is invalidated, and an empty
            // transaction is applied on the next draw of the root surface.
            syncState.setValue(group);
            view.invalidate();
            rootSurfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
          }

          response = Unit.INSTANCE;
          return response;
        }
        case 15: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          View view = (View)this.holder;
          Object tag = view.getTag();
          Player player;
          // The player travels in the view's tag. The callback runs only when the player reports
          // the command as available, and the tag is cleared whenever it held a player, even if
          // the callback was skipped.
          if (tag instanceof Player) {
            player = (Player)tag;
          } else {
            player = null;
          }

          if (player != null) {
            Function2 callback = (Function2)this.arg;
            if (player.isCommandAvailable(27)) {
              callback.invoke(player, view);
            }

            view.setTag(null);
          }

          return Unit.INSTANCE;
        }
        case 16: {
          MutablePreferences prefs = (MutablePreferences)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          BackupSettings settings = (BackupSettings)this.arg;
          String action = settings.gridStep;
          // Each backup field is written only when present, so a missing field leaves the current
          // preference as it is. Enum-like strings pass through fromValue and are stored by
          // constant name.
          if (action != null) {
            Key actionKey = SettingsLoader.GRID_STEP;
            GridLayoutMode.Companion.getClass();
            prefs.set(actionKey, GridLayoutMode.fromValue(action).name());
          }

          Boolean enabled = settings.newFoldersInPhotos;
          if (enabled != null) {
            prefs.set(SettingsLoader.NEW_FOLDERS_IN_PHOTOS, enabled);
          }

          Boolean showHidden = settings.shareWithoutLocation;
          if (showHidden != null) {
            prefs.set(SettingsLoader.SHARE_WITHOUT_LOCATION, showHidden);
          }

          Boolean confirmDelete = settings.placeNames;
          if (confirmDelete != null) {
            prefs.set(SettingsLoader.PLACE_NAMES, confirmDelete);
          }

          String sortOrder = settings.albumSort;
          if (sortOrder != null) {
            // Only "RECENT", "NAME" and "COUNT" are accepted. Any other string leaves the stored
            // album sort unchanged.
            if (ArraysKt.toSet(new String[]{"RECENT", "NAME", "COUNT"}).contains(sortOrder)) {
              response = sortOrder;
            }

            if (response != null) {
              prefs.set(SettingsLoader.ALBUM_SORT, (String) response);
            }
          }

          List pinnedItems = settings.collectionsOldestFirst;
          if (pinnedItems != null) {
            // The collection keys are stored as a set, so duplicates collapse.
            prefs.set(SettingsLoader.COLLECTIONS_OLDEST_FIRST, CollectionsKt.toSet(pinnedItems));
          }

          Number columnMode = settings.mediaManagementOffers;
          if (columnMode != null) {
            int columnValue = columnMode.intValue();
            Key columnKey = SettingsLoader.MEDIA_MANAGEMENT_OFFERS;
            // The offer count is clamped to 0..2, so 5 is stored as 2 and -1 as 0.
            int clamped = RangesKt.coerceIn(columnValue, 0, 2);
            prefs.set(columnKey, new Integer(clamped));
          }

          Boolean compactView = settings.autoplayMotion;
          if (compactView != null) {
            prefs.set(SettingsLoader.AUTOPLAY_MOTION, compactView);
          }

          Number scaleIndex = settings.slideSeconds;
          if (scaleIndex != null) {
            int scaleValue = scaleIndex.intValue();
            Key scaleKey = SettingsLoader.SLIDE_SECONDS;
            List steps = ListHolderDefaults.values;
            // The seconds value itself is stored; one not among the options is stored as the default.
            int seconds = ListHolderDefaults.resolve(new Integer(scaleValue));
            prefs.set(scaleKey, new Integer(seconds));
          }

          String styleFlag = settings.slideTransition;
          if (styleFlag != null) {
            Key styleKey = SettingsLoader.SLIDE_TRANSITION;
            TransitionType.Companion.getClass();
            prefs.set(styleKey, TransitionType.fromValue(styleFlag).name());
          }

          String orientation = settings.vaultLockDelay;
          if (orientation != null) {
            Key orientationKey = SettingsLoader.VAULT_LOCK_DELAY;
            DelayOption.Companion.getClass();
            prefs.set(orientationKey, DelayOption.fromValue(orientation).name());
          }

          return Unit.INSTANCE;
        }
        case 17: {
          MutablePreferences prefs = (MutablePreferences)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          // Stores the captured sort string as it is, with no check against the accepted values
          // used by the import.
          prefs.set(SettingsLoader.ALBUM_SORT, (String)this.arg);
          return Unit.INSTANCE;
        }
        case 18: {
          MutablePreferences prefs = (MutablePreferences)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          // Stores the layout mode by its constant name, the same form the import writes.
          prefs.set(SettingsLoader.GRID_STEP, ((GridLayoutMode)this.arg).name());
          return Unit.INSTANCE;
        }
        case 19: {
          MutablePreferences prefs = (MutablePreferences)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          Key actionKey = SettingsLoader.GRID_STEP;
          // Stores the transition by its constant name under the slide transition key.
          prefs.set(SettingsLoader.SLIDE_TRANSITION, ((TransitionType)this.arg).name());
          return Unit.INSTANCE;
        }
        case 20: {
          MutablePreferences prefs = (MutablePreferences)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          Key actionKey = SettingsLoader.GRID_STEP;
          // Stores the delay option by its constant name under the vault lock delay key.
          prefs.set(SettingsLoader.VAULT_LOCK_DELAY, ((DelayOption)this.arg).name());
          return Unit.INSTANCE;
        }
        case 21: {
          Set excluded = EmptySet.INSTANCE;
          MutablePreferences prefs = (MutablePreferences)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          Key includedKey = SettingsLoader.TIMELINE_ON;
          Object stored = prefs.get(includedKey);
          Map values = prefs.getPreferencesMap$datastore_preferences_core();
          Set included = (Set)stored;
          // Missing included or excluded sets are treated as empty. A visibility map is built into
          // the caller's ObjectRef only when at least one set has entries; otherwise the ref keeps
          // its previous value.
          if (included == null) {
            included = excluded;
          }

          Key excludedKey = SettingsLoader.TIMELINE_OFF;
          Set storedExcluded = (Set)prefs.get(excludedKey);
          if (storedExcluded != null) {
            excluded = storedExcluded;
          }

          if (!((Collection)included).isEmpty() || !((Collection)excluded).isEmpty()) {
            ((ObjectRef)this.arg).element = PhotoVisibilityRules.buildVisibilityMap(included, excluded);
          }

          // The map from getPreferencesMap is the preferences' own backing map, so these removals
          // edit the preferences directly. Each removal is preceded by the frozen check, which
          // stops edits to frozen preferences.
          prefs.checkNotFrozen$datastore_preferences_core();
          values.remove(includedKey);
          prefs.checkNotFrozen$datastore_preferences_core();
          values.remove(excludedKey);
          Key rulesKey = SettingsLoader.NEW_ALBUMS_IN_PHOTOS;
          rulesKey.getClass();
          prefs.checkNotFrozen$datastore_preferences_core();
          // All three old keys are removed even when nothing was built, so running this again
          // finds no keys and leaves the ref alone.
          values.remove(rulesKey);
          return Unit.INSTANCE;
        }
        case 22: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          LifecycleController controller = (LifecycleController)this.holder;
          // The target state is assigned before updateState runs, so the update works from the new
          // value.
          controller.state = (Lifecycle.State)this.arg;
          controller.updateState();
          return Unit.INSTANCE;
        }
        case 23: {
          CoroutineScope scope = (CoroutineScope)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          ContentHolder content = (ContentHolder)this.arg;
          // Both tasks are launched as children of the receiving scope without waiting on either.
          // Only the second job is returned.
          Async.launch(scope, null, new ContentTask(content, null, (byte)4), 3);
          return Async.launch(scope, null, new ContentTask(content, null, (byte)5), 3);
        }
        case 24:
          return buildTimeline(result);
        case 25: {
          CoroutineScope scope = (CoroutineScope)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          SyncState valueState = (SyncState)this.arg;
          SyncFlags flags = valueState.flags;
          SyncFlags current = valueState.flags;
          // Up to four tasks are launched, one for each condition that holds. Each flag is read
          // once at this moment, and a later change does not launch anything more.
          if (flags.shouldRefresh()) {
            Async.launch(scope, null, new ValueStateTask(valueState, null, (byte)0), 3);
          }

          if (current.shouldCleanup()) {
            Async.launch(scope, null, new ValueStateTask(valueState, null, (byte)1), 3);
          }

          current.getClass();
          if (current.shouldIndex()) {
            Async.launch(scope, null, new ValueStateTask(valueState, null, (byte)2), 3);
          }

          if ((Boolean)((MutableState)current.uploadPending).getValue()) {
            Async.launch(scope, null, new ValueStateTask(valueState, null, (byte)3), 3);
          }

          return Unit.INSTANCE;
        }
        case 26: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          Player player = (Player)this.holder;
          MutableState activeState = (MutableState)this.arg;
          ProvidableCompositionLocal local = GalleryComposables.LOCAL;
          // The player's play-when-ready setting follows the current Boolean value of the captured
          // state.
          player.setPlayWhenReady((Boolean)activeState.getValue());
          return Unit.INSTANCE;
        }
        case 27: {
          CoroutineScope scope = (CoroutineScope)this.holder;
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          ReceiverState receiverState = (ReceiverState)this.arg;
          Async.launch(scope, null, new EffectMode(receiverState, null, (byte)1), 3);
          // Launches two effect tasks in the receiving scope and returns the second job, like mode
          // 23.
          return Async.launch(scope, null, new EffectMode(receiverState, null, (byte)2), 3);
        }
        case 28:
          return queryMediaItems(result);
        default: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          // A cached thumbnail for the entry id is returned at once. Without key bytes nothing is
          // read and the result is null.
          ImageBitmap cached = (ImageBitmap)((VaultStorage)this.holder).cache.get(((IndexEntry)this.arg).id);
          if (cached != null) {
            response = cached;
          } else {
            byte[] key = ((VaultStorage)this.holder).keyBytes;
            if (key != null) {
              SecretKeySpec spec = new SecretKeySpec(key, "AES");
              File directory = ((VaultStorage)this.holder).dir;
              // The encrypted thumbnail file is named after the entry id with a ".thumb" suffix
              // and lives in the storage directory; a missing file gives null.
              String fileName = StringUtils.concat(((IndexEntry)this.arg).id, ".thumb");
              File file = new File(directory, fileName);
              if (file.exists()) {
                try {
                  byte[] encrypted = FilesKt.readBytes(file);
                  long length = encrypted.length;
                  ByteSourceLambda source = new ByteSourceLambda((byte)27);
                  source.captured = encrypted;
                  VarHandle.storeStoreFence();
                  // The whole file is read into memory and decrypted with an AES key spec built
                  // from the key bytes. The decrypted bytes are then decoded as a bitmap, and any
                  // error along the way yields null.
                  byte[] decrypted = new VaultReader(spec, length, source).readAll();
                  Bitmap bitmap = BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length);
                  if (bitmap != null) {
                    ImageBitmap thumbnail = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
                    // The key is checked again before caching, so a thumbnail decoded while the
                    // key bytes were cleared is returned but not stored in the cache.
                    if (((VaultStorage)this.holder).keyBytes != null) {
                      ((VaultStorage)this.holder).cache.put(((IndexEntry)this.arg).id, thumbnail);
                    }

                    response = thumbnail;
                  }
                } catch (Exception e) {
                }
              }
            }
          }

          return response;
        }
      }
    } catch (Throwable undeclared) {
      // sneakyThrow never returns normally. The throw here only tells the compiler that this path
      // ends.
      throw sneakyThrow(undeclared);
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown unchanged whether
    // it is checked or not.
    throw (T)thrown;
  }
}
