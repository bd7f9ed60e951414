package unnamed;

/**
 * The quarter turns and flip last seen by RotatedImageContent, and the view transform target built
 * for them.
 */
public final class OrientationTracker {
    public int quarterTurns;
    public boolean flipped;
    public Rotation target;
}
