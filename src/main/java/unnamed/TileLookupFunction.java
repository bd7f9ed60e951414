/*
 * Function reference with two uses, chosen by which constructor built it. One moves a text input
 * node's local transform matrix into screen coordinates. The other finds the visible media grid
 * tile nearest to a pointer offset and reports its key and the vertical fraction of the tile at
 * that point. The receiver is fixed at construction, and map reads the kind byte to choose the
 * branch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Matrix;
import androidx.compose.ui.layout.LayoutCoordinates;

/** Function reference to either the text input's localToScreen or the media grid's tileAt. */
public final class TileLookupFunction extends FunctionReferenceImpl implements ResultMapper {

  public final byte kind;
  public final Object receiver;

  public TileLookupFunction(LegacyPlatformTextInputNode receiver) {
    super(
        1, FileFacade.class, "localToScreen",
        "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V",
        0);
    // Kind 0 selects the matrix transform branch of map.
    this.kind = 0;
    this.receiver = receiver;
  }

  public TileLookupFunction(LazyGridState receiver) {
    super(
        1, FileFacade.class, "tileAt",
        "MediaGrid_ET9GhUo$lambda$20$tileAt(Landroidx/compose/foundation/lazy/grid/LazyGridState;J)Lkotlin/Pair;",
        0);
    // Kind 1 selects the tile lookup; map sends any kind other than 0 there.
    this.kind = 1;
    this.receiver = receiver;
  }

  @Override
  public final Object map(Object value) {
    switch (kind) {
      case 0: {
        float[] matrix = ((Matrix) value).getValues();
        LayoutCoordinates nc =
            ((LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode) receiver).getLayoutCoordinates();
        if (nc != null) {
          // The matrix is passed to transformToScreen only when the node has coordinates and they
          // are attached; otherwise the call only returns Unit.
          if (!nc.isAttached()) nc = null;
          if (nc != null) ComposeUtils.transformToScreen(nc, matrix);
        }
        return Unit.INSTANCE;
      }
      default: {
        // The packed Offset carries the float bits of x in the high 32 bits and of y in the low
        // 32, while itemOffset and itemSize are unpacked below as two ints.
        long offset = ((Offset) value).getPackedValue();
        Iterable items = ((LazyGridState) receiver).getLayoutInfo().getVisibleItemsInfo();

        // Keep only the tiles whose key is a number.
        ArrayList cards = new ArrayList<>();
        for (Object element : items) {
          Object key = ((LazyGridItemInfo) element).getKey();
          String keyText = key instanceof String ? (String) key : null;
          // Keys that are not strings, or that are strings not parsing as an int, are skipped.
          if ((keyText != null ? StringsKt.toIntOrNull(keyText) : null) != null) {
            cards.add(element);
          }
        }

        // Pick the tile whose center is nearest to the offset (Manhattan distance).
        Iterator iterator = cards.iterator();
        Object nearest;
        if (!iterator.hasNext()) {
          nearest = null;
        } else {
          // A single candidate is chosen without computing any distance.
          nearest = iterator.next();
          if (iterator.hasNext()) {
            LazyGridItemInfo first = (LazyGridItemInfo) nearest;
            long firstOffset = ComposeUtils.itemOffset(first);
            long firstSize = ComposeUtils.itemSize(first);
            int offsetX = (int) (offset >> 32);
            float firstDx = Math.abs((int) (firstSize >> 32) / 2.0F + (int) (firstOffset >> 32)
                - Float.intBitsToFloat(offsetX));
            int offsetY = (int) (offset & 0xffffffffL);
            // Distance is |center x - x| + |center y - y|. Example: a tile at (0,0) sized 100 by
            // 100 has center (50,50), and an offset of (80,20) gives 30 + 30 = 60.
            float nearestDistance = Math.abs((int) (firstSize & 0xffffffffL) / 2.0F
                + (int) (firstOffset & 0xffffffffL) - Float.intBitsToFloat(offsetY)) + firstDx;
            do {
              Object candidate = iterator.next();
              LazyGridItemInfo item = (LazyGridItemInfo) candidate;
              long itemOffset = ComposeUtils.itemOffset(item);
              long itemSize = ComposeUtils.itemSize(item);
              float dx = Math.abs((int) (itemSize >> 32) / 2.0F + (int) (itemOffset >> 32)
                  - Float.intBitsToFloat(offsetX));
              float distance = Math.abs((int) (itemSize & 0xffffffffL) / 2.0F
                  + (int) (itemOffset & 0xffffffffL) - Float.intBitsToFloat(offsetY)) + dx;
              // Only a strictly smaller distance replaces the current choice, so ties keep the
              // earlier tile in visible order.
              if (Float.compare(nearestDistance, distance) > 0) {
                nearestDistance = distance;
                nearest = candidate;
              }
            } while (iterator.hasNext());
          }
        }

        LazyGridItemInfo tile = (LazyGridItemInfo) nearest;
        Pair result;
        if (tile != null) {
          String label = (String) tile.getKey();
          // The fraction of the tile's height above the pointer, clamped to the range 0 to 1.
          // Example: a tile top of 100, a height of 200 and y = 150 give 0.25; a y above the top
          // gives 0.
          Float progress = RangesKt.coerceIn(
              (Float.intBitsToFloat((int) (offset & 0xffffffffL)) - (int) (ComposeUtils.itemOffset(tile) & 0xffffffffL))
                  / (int) (ComposeUtils.itemSize(tile) & 0xffffffffL),
              0.0F, 1.0F);
          result = new Pair(label, progress);
        } else {
          // No tile with a numeric key is visible, so the lookup yields null instead of a pair.
          result = null;
        }
        return result;
      }
    }
  }
}
