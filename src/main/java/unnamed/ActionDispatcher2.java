/*
 * Runs one of thirty small single-argument actions, chosen by the kind byte fixed at construction,
 * against the object held in target. Each case casts target, and usually the argument, to its own
 * type. Some cases compute and return a value. Some wrap target in a DisposeAction of a given kind
 * for later disposal. Others run a side effect and return Unit. Only kinds 9 and 13 leave the
 * switch, and they share the float return at the end of map.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sh.hnet.gallery.GalleryApplication;
import sh.hnet.gallery.R;
import sh.hnet.gallery.ui.pick.PickerActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlinx.coroutines.Job;
import kotlin.Pair;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.pager.PagerLayoutInfo;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.Player;
import androidx.compose.foundation.text.selection.Selection.AnchorInfo;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.text.font.FontWeight;
import kotlinx.coroutines.DisposableHandle;

/** Single-argument lambdas dispatched by kind. */
public final class ActionDispatcher2 implements ResultMapper {

  /**
   * Receiver for the chosen action, assigned after construction and before map is called; each
   * case casts it to a different type, so a target that does not match the kind fails with
   * ClassCastException.
   */
  public Object target;
  /**
   * Selects the case in map; values from 0 to 28 have their own case and any other value takes the
   * selection lookup in the default branch.
   */
  public final byte kind;

  public ActionDispatcher2(byte kind) {
    this.kind = kind;
  }

  @Override
  public final Object map(Object value) {
    // Stays 0 for every kind except 9 and 13, which set it and then fall through to the shared
    // return.
    float consumed = 0.0F;
    Unit unit = Unit.INSTANCE;
    Object target = this.target;
    float delta;
    switch (kind) {
      case 0: {
        RequestResolver resolver = (RequestResolver) target;
        ResolveRequest request = (ResolveRequest) value;
        FontWeight spec = request.spec;
        int style = request.style;
        int flags = request.flags;
        // Resolves a copy of the request whose first component is replaced by null while spec,
        // style and flags are kept, then unwraps the value of the resolver's result.
        return resolver.resolve(new ResolveRequest(null, spec, style, flags)).getValue();
      }

      case 1: {
        DisposableHandle handle = (DisposableHandle) target;
        DisposeAction action = new DisposeAction((byte) 8);
        action.target = handle;
        // Orders the write of action.target before the reference to the new action is published,
        // so another thread that receives the action does not see an unset target; kinds 2, 10, 11
        // and 19 do the same.
        VarHandle.storeStoreFence();
        return action;
      }

      case 2: {
        GalleryApplication application = (GalleryApplication) target;
        // Starts the application's workers before returning an empty effect result.
        application.startWorkers();
        EmptyEffectResult result = new EmptyEffectResult();
        VarHandle.storeStoreFence();
        return result;
      }

      case 3: {
        Continuation block = (Continuation) target;
        // The flag is one static shared by all dispatchers, so only the first kind-3 call that
        // flips it from false to true resumes its continuation; every later call only returns
        // Unit.
        if (GlobalFlags.loadedFlag.compareAndSet(false, true)) {
          block.resumeWith(unit);
        }
        return unit;
      }

      case 4: {
        DrawLayer layer = (DrawLayer) target;
        DrawScope surface = (DrawScope) value;
        Path clipPath = layer.clipPath;
        if (layer.clipEnabled && layer.hasShape && clipPath != null) {
          DrawContext drawContext = surface.getDrawContext();
          long previousSize = DrawCalls.contextSize(drawContext);
          // Saves the canvas before clipping, and the finally block restores it with the size
          // captured beforehand, so the clip does not reach later drawing even if layer.draw
          // throws; without a clip path, or with clipping or the shape off, the layer draws
          // unclipped.
          drawContext.getCanvas().save();
          try {
            DrawCalls.clipCanvas(drawContext.getCanvas(), clipPath);
            layer.draw(surface);
          } finally {
            DrawCalls.restoreDrawState(drawContext, previousSize);
          }
        } else {
          layer.draw(surface);
        }
        return unit;
      }

      case 5: {
        LayerDrawNode node = (LayerDrawNode) target;
        DrawScope surface = (DrawScope) value;
        Canvas canvas = surface.getDrawContext().getCanvas();
        Function2 drawBlock = node.drawBlock;
        if (drawBlock != null) {
          // Passes the canvas and the context's graphics layer to the node's draw block; a null
          // block draws nothing.
          drawBlock.invoke(canvas, surface.getDrawContext().getGraphicsLayer());
        }
        return unit;
      }

      case 6: {
        StateProxy proxy = (StateProxy) target;
        Object update = value;
        // Applies the update to the proxy first, then forwards the same value to the listener if
        // one is set.
        proxy.update(update);
        ResultMapper listener = proxy.listener;
        if (listener != null) {
          listener.map(update);
        }
        return unit;
      }

      case 7: {
        InputSessionManager manager = (InputSessionManager) target;
        InputSessionImpl session = (InputSessionImpl) (InputSessionHandle) value;
        InputConnection connection = session.connection;
        if (connection != null) {
          connection.closeConnection();
          // Nulling the connection after closing it means a repeated call for the same session
          // does not close it again.
          session.connection = null;
        }

        MutableVector sessions = manager.sessions;
        Object[] items = sessions.getContent();
        int size = sessions.getSize();

        int index = -1;
        for (int i = 0; i < size; i++) {
          // Finds only the first entry equal to the session; entries beyond it are not examined or
          // removed.
          if (Intrinsics.areEqual((SessionRef) items[i], session)) {
            index = i;
            break;
          }
        }

        if (index >= 0) {
          sessions.removeAt(index);
        }

        // Checked even when the session was not found, so the controller is stopped whenever the
        // vector ends up empty.
        if (sessions.getSize() == 0) {
          manager.controller.stop();
        }

        return unit;
      }

      case 8:
        return ((LazyLayoutItemProvider) target).getKey((Integer) value);

      case 9: {
        LazyGridState model = (LazyGridState) target;
        // The scroll-delta lambda of the grid state; the returned amount is negated after the switch.
        consumed = -model.dispatchRawDelta((Float) value);
        break;
      }

      case 10: {
        Player renderer = (Player) target;
        DisposeAction action = new DisposeAction((byte) 9);
        action.target = renderer;
        VarHandle.storeStoreFence();
        return action;
      }

      case 11: {
        AutoCloseable delegate = (AutoCloseable) target;
        DisposeAction action = new DisposeAction((byte) 11);
        action.target = delegate;
        VarHandle.storeStoreFence();
        return action;
      }

      case 12: {
        ListItemProvider provider = (ListItemProvider) target;
        return provider.resolve((Integer) value, provider.scope);
      }

      case 13: {
        LazyListState model = (LazyListState) target;
        // Same for the list state.
        consumed = -model.dispatchRawDelta((Float) value);
        break;
      }

      case 14: {
        Function1 filter = (Function1) target;
        // A null filter accepts every value.
        return filter != null ? filter.invoke(value) : true;
      }

      case 15:
        return ((Function1) target).invoke((Integer) value);

      case 16: {
        MediaActionHandler service = (MediaActionHandler) target;
        String name = (String) value;
        String message = service.getContext().getString(R.string.albums_remove_from_albums_message);
        service.showMessage(message, name);
        return unit;
      }

      case 17: {
        Box box = (Box) target;
        // Rounds left into the high 32 bits and top into the low 32; masking top keeps a negative
        // value from filling the high bits with ones. Example: left 3.6 and top -1.2 round to 4
        // and -1, giving 0x00000004_FFFFFFFF.
        return IntOffsets.fromPacked(
            (long) MathKt.roundToInt(box.left) << 32
                | MathKt.roundToInt(box.top) & 0xffffffffL);
      }

      case 18: {
        MotionConfig config = (MotionConfig) target;
        Motion motion = (Motion) value;
        motion.apply(config.spec);
        return unit;
      }

      case 19: {
        Dialog dialog = (Dialog) target;
        dialog.show();
        DisposeAction action = new DisposeAction((byte) 12);
        action.target = dialog;
        VarHandle.storeStoreFence();
        return action;
      }

      case 20: {
        ExoPlayer player = (ExoPlayer) target;
        TextureView view = (TextureView) value;
        // The tag records which player the view is already bound to, so repeated calls with the
        // same player skip rebinding.
        if (view.getTag() != player) {
          // Binds the view's surface to the player; a null view clears the surface.
          player.setVideoTextureView(view);

          view.setTag(player);
        }

        return unit;
      }

      case 21: {
        Job job = (Job) target;
        job.cancel(null);
        return unit;
      }

      case 22: {
        ObservedState observed = (ObservedState) target;
        State state = (State) value;
        observed.state.setValue(state);
        return unit;
      }

      case 23: {
        AnchorInfo pair = (AnchorInfo) target;
        // Compares by identity: true only when the pair's second element is this exact anchor
        // object.
        return ((Pair) value).getSecond() == pair ? true : false;
      }

      case 24:
        ((ListenerRegistry) target).dispatch(value);
        // Returns TRUE no matter what the dispatch does.
        return Boolean.TRUE;

      case 25: {
        EntrySource metadata = (EntrySource) target;
        EntryTarget entryTarget = (EntryTarget) value;
        List entries = metadata.entries;
        // Assigns the same list reference, so later changes to the source list are visible through
        // the target.
        entryTarget.entries = entries;
        return unit;
      }

      case 26: {
        SliderAnimator progress = (SliderAnimator) target;
        float translationDelta = (Float) value;
        PagerState sliderState = progress.getSliderState();
        PagerLayoutInfo layout = sliderState.getLayoutInfo();
        int stepSize = layout.getPageSize() + layout.getPageSpacing();
        // Converts the pixel delta to whole pages, with 0 steps when page size plus spacing is 0.
        // Example: page 90 plus spacing 10 gives 100, a delta of 230 gives 2.3, which rounds to 2,
        // so the target is the current page plus 2.
        int steps = MathKt.roundToInt(
            stepSize != 0 ? translationDelta / stepSize : 0.0F);
        sliderState.updateTargetPage(progress.getFlingScope(), sliderState.getCurrentPage() + steps);
        return unit;
      }

      case 27: {
        ImageSource source = (ImageSource) target;
        ImageView imageView = (ImageView) value;
        // Needs the source to be an AnimatedImageSource; its drawable is started only after it has
        // been placed in the view.
        AnimatedImageSource animated = (AnimatedImageSource) source;
        imageView.setImageDrawable(animated.drawable);
        animated.drawable.start();
        return unit;
      }

      case 28: {
        Activity activity = (PickerActivity) target;
        List values = (List) value;
        if (values.isEmpty()) {
          // An empty selection is reported as RESULT_CANCELED (0).
          activity.setResult(0);
        } else {
          ArrayList uriValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
          Iterator iterator = values.iterator();

          while (iterator.hasNext()) {
            uriValues.add(((MediaItem) iterator.next()).contentUri());
          }

          // The first URI becomes the intent data, and flag 1 is FLAG_GRANT_READ_URI_PERMISSION,
          // which grants the caller read access to the returned URIs.
          Intent intent = new Intent()
              .setData((Uri) CollectionsKt.first(uriValues))
              .addFlags(1);

          // Attach every URI as clip data so the caller can read all of them.
          ClipData clipData = ClipData.newRawUri(null, (Uri) CollectionsKt.first(uriValues));
          // The first URI already seeds the clip data, so only the remaining ones are added as
          // items.
          for (Uri uri : (List<Uri>) CollectionsKt.drop(uriValues, 1)) {
            clipData.addItem(new ClipData.Item(uri));
          }

          intent.setClipData(clipData);
          activity.setResult(-1, intent);
        }

        // Runs on both paths, so the picker closes whether or not anything was selected.
        activity.finish();
        return unit;
      }

      default: {
        SelectionState selection = (SelectionState) target;
        MediaItem item = (MediaItem) value;
        // Any kind without its own case reports whether the item's id is in the selection.
        return selection.isSelected(item.id);
      }
    }
    // Kinds 9 and 13 negate the dispatched amount twice, so the value returned is the amount
    // dispatchRawDelta reported, boxed as a Float.
    return -consumed;
  }
}
