package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntRect;

/** Resolves a packed offset for content placed against the given bounds. */
public interface OffsetResolver {

  /**
   * Implementations return the resolved offset as one packed long.
   */
  long resolveOffset(
      IntRect bounds,
      long currentOffset,
      LayoutCoordinates coordinates,
      long sourceCoordinates);
}
