package unnamed;

/**
 * Called with a segment and its new position.
 */
public interface PositionCallback {
    void onPositionChanged(SegmentBase segment, int position);
}
