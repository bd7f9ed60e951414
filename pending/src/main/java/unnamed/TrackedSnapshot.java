package unnamed;

public final class TrackedSnapshot extends SnapshotBase {

    public SnapshotTracker tracker;
    public int version;

    public TrackedSnapshot(final long n, final SnapshotTracker tracker) {
        super(n);
        this.tracker = tracker;
    }

    @Override
    public final void assign(final SnapshotBase snapshotBase) {
        // The copy is made under the shared state lock. The argument must be a TrackedSnapshot or
        // the cast throws.
        synchronized (ProfileUtils.stateLock) {
            snapshotBase.getClass();
            this.tracker = ((TrackedSnapshot) snapshotBase).tracker;
            this.version = ((TrackedSnapshot) snapshotBase).version;
        }
    }

    @Override
    public final SnapshotBase copy() {
        // Only the tracker carries over; version starts at 0 in the copy.
        return new TrackedSnapshot(SnapshotHolder.current().getId(), this.tracker);
    }

    @Override
    public final SnapshotBase copyWithId(final long n) {
        return new TrackedSnapshot(n, this.tracker);
    }
}
