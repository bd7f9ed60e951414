package unnamed;

/** Resolves a packed offset for content placed against the given bounds. */
public interface OffsetResolver {

  /**
   * Implementations return the resolved offset as one packed long.
   */
  long resolveOffset(
      IntRectangle bounds,
      long currentOffset,
      PlacementContext coordinates,
      long sourceCoordinates);
}
