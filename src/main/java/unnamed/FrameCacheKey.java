package unnamed;

/** Key fields TimelineAdapter kind 13 compares (SnapshotMutationPolicy.equivalent). */
public final class FrameCacheKey {
    public int width;
    public int height;
    public int mode;
    public Object tint;
    public Object shape;
    public Object data;
}
