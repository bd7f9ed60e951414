package unnamed;

/**
 * One position of VelocityTracker's ring of recent samples, at its time in milliseconds; the
 * tracker rewrites a slot in place when the ring wraps.
 */
public final class Sample {
    public long time;
    public float position;
}
