package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.ranges.RangesKt;
import kotlin.Unit;

/** Function reference to either the text input's localToScreen or the media grid's tileAt. */
public final class TileLookupFunction extends FunctionRef implements ResultMapper {

  /**
   * 0 selects the localToScreen branch of map; 1 selects the tileAt branch.
   */
  public final byte kind;
  public final Object receiver;

  public TileLookupFunction(TextInputNode receiver) {
    super(
        1, FileFacade.class, "localToScreen",
        "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V",
        0);
    this.kind = 0;
    this.receiver = receiver;
  }

  public TileLookupFunction(LayoutModel receiver) {
    super(
        1, FileFacade.class, "tileAt",
        "MediaGrid_ET9GhUo$lambda$20$tileAt(Landroidx/compose/foundation/lazy/grid/LazyGridState;J)Lkotlin/Pair;",
        0);
    this.kind = 1;
    this.receiver = receiver;
  }

  @Override
  public final Object map(Object value) {
    switch (kind) {
      case 0: {
        float[] matrix = ((TransformMatrix) value).values;
        NodeCoordinates nc =
            (NodeCoordinates) ((TextInputNode) receiver).coordinatesState.getValue();
        // Missing or detached coordinates leave the matrix unchanged.
        if (nc != null) {
          if (!nc.isAttached()) nc = null;
          if (nc != null) nc.transformToScreen(matrix);
        }
        return Unit.INSTANCE;
      }
      default: {
        long offset = ((Duration2) value).value;
        Iterable items = ((LayoutModel) receiver).currentLayout().visibleItems;

        // Keep only the tiles whose key is a number.
        ArrayList cards = new ArrayList<>();
        for (Object element : items) {
          Object key = ((LayoutItem) element).key;
          String keyText = key instanceof String ? (String) key : null;
          // Tiles with non-string keys, or with strings that don't parse as an int, are dropped.
          if ((keyText != null ? IntegerParser.toIntOrNull(keyText) : null) != null) {
            cards.add(element);
          }
        }

        // Pick the tile whose center is nearest to the offset (Manhattan distance).
        Iterator iterator = cards.iterator();
        Object nearest;
        if (!iterator.hasNext()) {
          nearest = null;
        } else {
          nearest = iterator.next();
          // With a single candidate, that tile wins and no distance is computed.
          if (iterator.hasNext()) {
            LayoutItem first = (LayoutItem) nearest;
            long firstOffset = first.offset;
            long firstSize = first.size;
            // The offset packs two float bit patterns: x in the high 32 bits, y in the low 32.
            int offsetX = (int) (offset >> 32);
            // A tile at x 100 with width 40 has its center at 120, so an offset x of 130 gives dx
            // 10.
            float firstDx = Math.abs((int) (firstSize >> 32) / 2.0F + (int) (firstOffset >> 32)
                - Float.intBitsToFloat(offsetX));
            int offsetY = (int) (offset & 0xffffffffL);
            float nearestDistance = Math.abs((int) (firstSize & 0xffffffffL) / 2.0F
                + (int) (firstOffset & 0xffffffffL) - Float.intBitsToFloat(offsetY)) + firstDx;
            do {
              Object candidate = iterator.next();
              LayoutItem item = (LayoutItem) candidate;
              long itemOffset = item.offset;
              long itemSize = item.size;
              float dx = Math.abs((int) (itemSize >> 32) / 2.0F + (int) (itemOffset >> 32)
                  - Float.intBitsToFloat(offsetX));
              float distance = Math.abs((int) (itemSize & 0xffffffffL) / 2.0F
                  + (int) (itemOffset & 0xffffffffL) - Float.intBitsToFloat(offsetY)) + dx;
              // Strict comparison keeps the earliest tile when distances tie.
              if (Float.compare(nearestDistance, distance) > 0) {
                nearestDistance = distance;
                nearest = candidate;
              }
            } while (iterator.hasNext());
          }
        }

        LayoutItem tile = (LayoutItem) nearest;
        PointF result;
        if (tile != null) {
          String label = (String) tile.key;
          // Vertical position inside the tile, clamped to 0..1. For example, y 150 on a tile at
          // 100 with height 100 gives 0.5.
          Float progress = RangesKt.coerceIn(
              (Float.intBitsToFloat((int) (offset & 0xffffffffL)) - (int) (tile.offset & 0xffffffffL))
                  / (int) (tile.size & 0xffffffffL),
              0.0F, 1.0F);
          result = new PointF(label, progress);
        } else {
          // Null when no visible tile has a numeric key.
          result = null;
        }
        return result;
      }
    }
  }
}
