package unnamed;

/** Key fields the default TimelineAdapter kind compares (SnapshotMutationPolicy.equivalent). */
public final class DecoderKey {
    public long id;
    public String name;
    public int count;
    public long offset;
    public boolean flag;
}
